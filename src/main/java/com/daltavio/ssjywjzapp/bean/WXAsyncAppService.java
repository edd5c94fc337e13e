/*
 * Gets the shared app token once and shows the signed-in user's credit total in a WebView. The
 * constructor sets StrictMode policies on newer Android releases. It then fills the static
 * WXConfig.WXAppToken through queryToken only while that field is null, so later instances reuse
 * the cached token until WXService clears it. GetUserInfo builds the HTML on a background thread
 * and loads it into the WebView on the main thread.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.webkit.WebView;

import com.hyphenate.easeui.common.WXLoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class WXAsyncAppService {
	private WXService wxService;
	private ServiceStatus token;

	public WXAsyncAppService() {
		String release = Build.VERSION.RELEASE;
		// Only the first three characters of the release string are parsed: "4.4.2" becomes 4.4,
		// which is above 2.3, so the policies are applied.
		if (Float.valueOf(release.substring(0, Math.min(3, release.length()))
				.trim()) > 2.3) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build();

			StrictMode.setThreadPolicy(policy);
			// Detects leaked SQLite objects and, through penaltyDeath, ends the process when one
			// is found.
			StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build();
			StrictMode.setVmPolicy(vmPolicy);
		}

		wxService = new WXService("AppService");
		// The first construction makes a blocking QueryToken network call on the calling thread.
		if (WXConfig.WXAppToken == null)
			WXConfig.WXAppToken = queryToken();

		// This field is a snapshot; if WXService later clears WXConfig.WXAppToken, this field
		// keeps the old value.
		token = WXConfig.WXAppToken;
	}

	public ServiceStatus queryToken() {
		// A LinkedHashMap keeps insertion order, so the SOAP properties go out as grant_type,
		// client_id, client_secret.
		Map<String, String> args = new LinkedHashMap<String, String>();
		args.put("grant_type", WXAppServiceConfig.grant_type);
		args.put("client_id", WXAppServiceConfig.client_id);
		args.put("client_secret", WXAppServiceConfig.client_secret);
		// On failure this returns a ServiceStatus with a negative status rather than null, and the
		// caller caches that status as the token.
		ServiceStatus serviceStatus = wxService.CallWebService("QueryToken",
				args);
		return serviceStatus;

	}

	/**
	 * params[0] must be the WebView that receives the page; the same array is also passed to
	 * execute.
	 */
	public void GetUserInfo(Object... params) {
		AsyncTask<Object, Object, String> task = new AsyncTask<Object, Object, String>() {
			@Override
			protected String doInBackground(Object... params) {
				String data = "";
				if (new WXLoginInfo().isLogin()) {
					// If the user JSON lacks "Integral", a JSONException is caught and data stays
					// "", so a blank page is loaded.
					JSONObject userJson = new WXAppService()
							.GetUserInfo(new WXLoginInfo().getUsername())
							.getMsgJsonObject();
					try {
						String s = "<!doctype html><html><head><meta charset=\"utf-8\"></head><body style='margin:0;margin-top:5%;line-height:160%;'>"
								+ "<div style='color:#fff;text-align:center;'>"
								+ "<span style='font-size:18px;'>"
								+ "你现有<span style='color:#000000'><u> "
								+ userJson.getString("Integral")
								+ " </u></span>学分</span><br/>"
								+ "<span style='font-size:14px;'>勤学习，乐分享，学分多，惊喜大，利人又利己</span></div></body></html>";
						data = s;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					String html = "<!doctype html><html><head><meta charset=\"utf-8\"></head><body style='margin:0;margin-top:5%;line-height:160%;'>"
							+ "<div style='color:#fff;text-align:center;font-size:14px;'>你还没有登录<br/>勤学习，乐分享，学分多，惊喜大，利人又利己</div>"
							+ "</body></html>";
					data = html;
				}
				return data;
			}

			@Override
			protected void onPostExecute(String result) {

				if (result != null) {
					// This reads the outer GetUserInfo params, not the background arguments, and
					// the cast fails if params[0] is not a WebView.
					WebView myWebView = (WebView) params[0];
					myWebView.loadDataWithBaseURL(null, result, "text/html",
							"utf-8", null);
				}
			}
		};
		task.execute(params);
	}
}

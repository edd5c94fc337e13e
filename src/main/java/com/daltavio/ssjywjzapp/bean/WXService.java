/*
 * Sends SOAP calls to an .asmx endpoint built from Dict.ServiceUrl and a service name, and wraps
 * every outcome in a ServiceStatus instead of throwing. CallWebService treats any non-null
 * primitive reply as success with status 1. CallWebServiceHasStatus expects the reply to be a JSON
 * array of code and message. On some replies both methods clear WXConfig.WXAppToken, so the next
 * WXAsyncAppService construction asks for a new token. Request runs CallWebService on a background
 * thread.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.AsyncTask;

import com.hyphenate.easeui.common.Dict;

import java.net.UnknownHostException;
import java.util.Map;

import org.json.JSONArray;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WXService {
	private String Namespace = Dict.ServiceUrl + "/";
	private String WEB_SERVICE_URL = "";

	public WXService(String server) {
		// For the server "AppService" this gives ServiceUrl + "/AppService.asmx?wsdl".
		WEB_SERVICE_URL = Namespace + server + ".asmx?wsdl";
	}

	public ServiceStatus CallWebService(final String methodName,
			Map<String, String> propData) {

		// 方法名称
		SoapObject soapObject = new SoapObject(Namespace,
				methodName);
		if (propData != null) {
			for (Map.Entry<String, String> entry : propData.entrySet()) {
				soapObject.addProperty(entry.getKey(), entry.getValue());
			}
		}
		ServiceStatus serviceStatus = null;
		// 120 is ksoap2's SOAP 1.2 envelope version.
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(120);
		soapEnvelope.bodyOut = soapObject;
		// Uses ksoap2's .NET-style encoding, which ASMX services expect.
		soapEnvelope.dotNet = true;
		HttpTransportSE httptrans = new HttpTransportSE(WEB_SERVICE_URL);
		try {
			// 调用,如果不成功,会报错,如果返回结果为null,则不成功
			httptrans.call(null, soapEnvelope);
			// A complex reply that is not a SoapPrimitive throws ClassCastException, which is
			// caught below and gives status -1.
			SoapPrimitive result = (SoapPrimitive) soapEnvelope.getResponse();
			if (result != null) {
				serviceStatus = new ServiceStatus(1, result.toString());
			} else {
				// A null reply clears the cached token and falls through to status -3.
				WXConfig.WXAppToken = null;
			}

		} catch (UnknownHostException ex) {
			// This case does not return early, but serviceStatus is no longer null, so -2 is
			// returned at the end.
			serviceStatus = new ServiceStatus(-2, "网络链接异常，请检查你是否已链接到网络！");

		} catch (Exception e) {
			serviceStatus = new ServiceStatus(-1, "服务器忙，请稍后再试！");
			return serviceStatus;
		}

		if (serviceStatus == null) {
			serviceStatus = new ServiceStatus(-3, "服务器忙，请稍后再试！");
		}
		return serviceStatus;
	}

	public ServiceStatus CallWebServiceHasStatus(final String methodName,
			Map<String, String> propData) {

		// 方法名称
		SoapObject soapObject = new SoapObject(Namespace,
				methodName);
		if (propData != null) {
			for (Map.Entry<String, String> entry : propData.entrySet()) {
				soapObject.addProperty(entry.getKey(), entry.getValue());
			}
		}
		ServiceStatus serviceStatus = null;
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(120);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		HttpTransportSE httptrans = new HttpTransportSE(WEB_SERVICE_URL);
		try {
			// 调用,如果不成功,会报错,如果返回结果为null,则不成功
			httptrans.call(null, soapEnvelope);
			SoapPrimitive result = (SoapPrimitive) soapEnvelope.getResponse();
			if (result != null) {
				// A reply of [1,"ok"] gives status 1 with the message "ok"; non-JSON or a
				// one-element array throws and gives -1.
				JSONArray arr = new JSONArray(result.toString());
				serviceStatus = new ServiceStatus(arr.getInt(0),
						arr.getString(1));
				// Code 0 clears the cached token so it is fetched again on the next construction.
				if (arr.getInt(0) == 0) {
					WXConfig.WXAppToken = null;
				}
			}

		} catch (UnknownHostException ex) {
			serviceStatus = new ServiceStatus(-2, "网络链接异常，请检查你的网络！");
			return serviceStatus;
		} catch (Exception e) {
			serviceStatus = new ServiceStatus(-1, "服务器忙，请稍后再试！");
			return serviceStatus;
		}

		if (serviceStatus == null) {
			serviceStatus = new ServiceStatus(-3, "服务器忙，请稍后再试！");
		}
		return serviceStatus;
	}

	/**
	 * @param params
	 *            方法名，以及可选的参数 Map
	 */
	public void Request(Object... params) {
		AsyncTask<Object, Object, String> task = new AsyncTask<Object, Object, String>() {

			@Override
			protected String doInBackground(Object... params) {
				// Accepts one argument (method name) or two (method name and property map); any
				// other count returns null without a call.
				if (params != null&&params.length==2) {

					// Unchecked cast; a non-String name or a non-Map second argument throws
					// ClassCastException on the background thread.
					ServiceStatus status = CallWebService((String) params[0],
							(Map<String, String>) params[1]);
					return status.getMsg();
				} else if(params != null&&params.length==1){
					ServiceStatus status = CallWebService((String) params[0],
							null);
					return status.getMsg();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
			}
		};
		task.execute(params);
	}
}

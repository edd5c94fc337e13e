/*
 * Handles a parsed JSON response. It reads errCode (-1 if absent), optionally shows a success or
 * error toast, passes the response and code to the callback, and then clears the helper's toast
 * flags.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.toast.request;

import android.util.Log;

import com.android.volley.Response;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import org.json.JSONObject;

/**
 * volley请求-请求成功结果监听器
 * 
 */
class VolleySuccessListener implements Response.Listener<JSONObject> {

	final JsonRequestHelper helper;
	final String successMessage;
	final String errorMessage;
	final JsonRequestHelper.Callback callback;

	VolleySuccessListener(JsonRequestHelper helper, String successMessage, String errorMessage,
						  JsonRequestHelper.Callback callback) {
		this.helper = helper;
		this.successMessage = successMessage;
		this.errorMessage = errorMessage;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.e(JsonRequestHelper.class.getName(), "onResponse=" + response.toString());
		// Computed before the errCode check, so it is ready for either toast branch.
		String message = helper.getMessage(response, null, 0);
		int errCode = response.optInt("errCode", -1);
		if (errCode == 0) {
			if (helper.showSuccessToast) {
				// An explicit message given at construction takes precedence over the text
				// extracted from the response.
				if (successMessage != null) {
					ToastUtil.getInstance().show(successMessage);
				} else {
					ToastUtil.getInstance().show(message);
				}
			}
		} else {
			if (helper.showErrorToast) {
				if (errorMessage != null) {
					ToastUtil.getInstance().show(errorMessage);
				} else {
					ToastUtil.getInstance().show(message);
				}
			}
		}

		if (callback != null) {
			callback.onResult(response, errCode);
		}

		// Cleared after the callback runs, so flags set inside the callback are also reset, and
		// each request must enable toasts again.
		helper.showSuccessToast = false;
		helper.showErrorToast = false;
	}
}

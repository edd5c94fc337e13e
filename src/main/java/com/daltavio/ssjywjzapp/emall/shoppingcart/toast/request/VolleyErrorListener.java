/*
 * Handles Volley request failures. It logs them and, when a callback exists, reports a null
 * response with code -1.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.toast.request;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * volley请求-请求错误结果监听器
 * 
 */
class VolleyErrorListener implements Response.ErrorListener {

	final JsonRequestHelper helper;
	final JsonRequestHelper.Callback callback;

	VolleyErrorListener(JsonRequestHelper helper, JsonRequestHelper.Callback callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e(JsonRequestHelper.class.getName(), "onErrorResponse");
		if (callback != null) {
			Log.e(JsonRequestHelper.class.getName(), "error=" + error.getMessage());
			// The -1 matches the code a success response gets when errCode is missing, so callers
			// must check for a null response to tell the two apart.
			callback.onResult(null, -1);
		}
	}
}

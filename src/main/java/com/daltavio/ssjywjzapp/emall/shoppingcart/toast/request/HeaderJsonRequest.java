/*
 * Volley JSON object request whose headers come from the owning helper's headers map, passed
 * through RequestHeaders.buildHeaders.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.toast.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.RequestHeaders;

import java.util.Map;

import org.json.JSONObject;

/**
 * 带自定义请求头的JSON请求
 */
class HeaderJsonRequest extends JsonObjectRequest {
    final JsonRequestHelper helper;

    HeaderJsonRequest(JsonRequestHelper helper, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.helper = helper;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Volley calls getHeaders when it performs the request, so changes to helper.headers made
        // before dispatch are included.
        return RequestHeaders.buildHeaders(helper.headers);
    }

    @Override
    public void deliverError(VolleyError error) {
        // Only delegates, leaving delivery to the error listener given in the constructor.
        super.deliverError(error);
    }
}

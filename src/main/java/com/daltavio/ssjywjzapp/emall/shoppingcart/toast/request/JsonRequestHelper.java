/*
 * Package-private fields and one method that other classes of this package read and set directly;
 * this class sends no request itself.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.toast.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * State shared by the Volley JSON requests of this package: extra request headers, whether the
 * next answer is toasted, and reading the message of an answer.
 */
public class JsonRequestHelper {

    /** Told the answer (null on a network error) and its errCode (-1 on a network error). */
    public interface Callback {
        void onResult(JSONObject response, int errCode);
    }

    /** Extra headers sent with each request. */
    Map<String, String> headers = new HashMap<String, String>();
    boolean showSuccessToast;
    boolean showErrorToast;

    /**
     * The message of an answer: the field key (errMsg when key is null), else a text with the
     * answer's errCode (defaultCode when it has none).
     */
    String getMessage(JSONObject response, String key, int defaultCode) {
        // optString with an empty default treats a missing key and an empty value alike. For
        // example, {"errCode":3} with key null falls through and gives the fixed failure text with
        // 3.
        String message = response.optString(key == null ? "errMsg" : key, "");
        if (!message.isEmpty()) {
            return message;
        }
        // The fixed failure text with the code in brackets.
        return "请求失败(" + response.optInt("errCode", defaultCode) + ")";
    }
}

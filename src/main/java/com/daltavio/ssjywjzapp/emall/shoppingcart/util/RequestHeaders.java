/*
 * Builds a new map on each call, so callers may change the result without affecting other
 * requests.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers of the shop's JSON requests.
 */
public class RequestHeaders {

    private RequestHeaders() {
    }

    /** JSON content headers plus the extra ones given (which win). */
    public static Map<String, String> buildHeaders(Map<String, String> extra) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        if (extra != null) {
            // Added after the defaults, so an extra Content-Type or Accept replaces the JSON one.
            headers.putAll(extra);
        }
        return headers;
    }
}

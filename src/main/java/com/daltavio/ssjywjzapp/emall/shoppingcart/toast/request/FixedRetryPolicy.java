/*
 * Volley retry policy that passes timeout, retry count and backoff to DefaultRetryPolicy but
 * reports the current retry count as a fixed 2.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.toast.request;

/**
 * volley请求-重试策略
 * 
 */
class FixedRetryPolicy extends com.android.volley.DefaultRetryPolicy {

    final JsonRequestHelper helper;

    FixedRetryPolicy(JsonRequestHelper helper, int initialTimeoutMs, int maxNumRetries, float backoffMultFactor) {
        super(initialTimeoutMs, maxNumRetries, backoffMultFactor);
        this.helper = helper;
    }

    @Override
    public int getCurrentRetryCount() {
        // Returned regardless of how many retries have actually happened.
        return 2;

    }
}

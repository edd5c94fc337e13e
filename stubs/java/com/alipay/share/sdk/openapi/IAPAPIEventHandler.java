/**
 * Stand-in for the Alipay share SDK's IAPAPIEventHandler (com.alipay.share.sdk.openapi, not
 * served).
 */
package com.alipay.share.sdk.openapi;

/**
 * Receives the Alipay app's requests and share answers. The Alipay app cannot be had, so nothing
 * calls it here.
 */
public interface IAPAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}

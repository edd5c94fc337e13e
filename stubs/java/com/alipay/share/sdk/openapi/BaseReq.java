/** Stand-in for the Alipay share SDK's BaseReq (com.alipay.share.sdk.openapi, not served). */
package com.alipay.share.sdk.openapi;

/**
 * A request the Alipay app sends to the app's share entry activity.
 */
public abstract class BaseReq {
}

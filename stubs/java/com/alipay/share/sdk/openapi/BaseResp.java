/** Stand-in for the Alipay share SDK's BaseResp (com.alipay.share.sdk.openapi, not served). */
package com.alipay.share.sdk.openapi;

/**
 * The Alipay app's answer to a share, handed to the app's share entry activity.
 */
public abstract class BaseResp {
}

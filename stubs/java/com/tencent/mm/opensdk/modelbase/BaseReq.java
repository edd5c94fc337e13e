/** Stand-in for the WeChat OpenSDK's BaseReq (com.tencent.mm.opensdk, not served). */
package com.tencent.mm.opensdk.modelbase;

/**
 * The common type of the requests IWXAPI.sendReq hands to WeChat.
 */
public abstract class BaseReq {
}

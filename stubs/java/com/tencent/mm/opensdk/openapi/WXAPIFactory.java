/** Stand-in for the WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk, not served). */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The WeChat app, which the SDK talks to, cannot be had: the handle says WeChat is not installed,
 * registers nothing, and sends no request (sendReq answers false), so no payment or sign-in
 * happens.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // Both arguments are ignored, unlike the real factory, whose handle uses the app id and
        // signature check to reach WeChat.
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}

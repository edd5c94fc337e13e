/**
 * Stand-in for the WeChat OpenSDK's WXAPIFactory under the obfuscated name the older screens use
 * (com.tencent.b.b.h.d, not served).
 */
package com.tencent.b.b.h;

import android.content.Context;

/**
 * As with the real-named stand-in, the WeChat app cannot be had: the handle says it is not
 * installed, registers nothing and sends no pay request.
 */
public final class d {

    private d() {
    }

    /** WXAPIFactory.createWXAPI(context, appId, checkSignature). */
    public static a_2 a(Context context, String appId, boolean checkSignature) {
        // appId and checkSignature are ignored, unlike the real factory, which gives them to the
        // handle it makes.
        return new a_2() {
            @Override
            public boolean a(String id) {
                return false;
            }

            @Override
            public boolean a(com.tencent.b.b.g.a_2 req) {
                return false;
            }

            @Override
            public boolean a() {
                return false;
            }

            @Override
            public boolean b() {
                return false;
            }
        };
    }
}

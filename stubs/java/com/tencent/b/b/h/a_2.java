/**
 * Stand-in for the WeChat OpenSDK's IWXAPI under the obfuscated name the older screens use
 * (com.tencent.b.b.h.a_2, not served).
 */
package com.tencent.b.b.h;

/**
 * a(String) registers the app, a(PayReq) sends the pay request, a() tells whether WeChat is
 * installed, b() whether it supports the API. Made by d.a.
 */
public interface a_2 {
    boolean a(String appId);

    boolean a(com.tencent.b.b.g.a_2 req);

    boolean a();

    boolean b();
}

/** Stand-in for the WeChat OpenSDK's SendAuth (com.tencent.mm.opensdk, not served). */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The sign-in request sent to WeChat.
 */
public final class SendAuth {

    private SendAuth() {
    }

    /** A sign-in request: the asked scope and the state WeChat echoes back. */
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}

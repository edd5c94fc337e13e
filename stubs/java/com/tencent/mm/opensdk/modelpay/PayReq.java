/** Stand-in for the WeChat OpenSDK's PayReq (com.tencent.mm.opensdk, not served). */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The signed prepay order the app hands to WeChat to pay.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}

/*
 * Handles a tap in the payment dialog on the thread that delivers the click, which also runs both
 * service calls. When WeChat Pay is chosen, it first checks that WeChat is installed. It then
 * builds a sign-up JSON from the form, saves it with SignUpInfoAdd, and uses the returned signUpId
 * to request payment parameters for the chosen method. Alipay parameters are joined into an order
 * string and paid on a worker thread by PayRunnable; WeChat parameters fill a PayReq that is sent
 * through the activity's wxApi.
 */
package com.daltavio.ssjywjzapp.action;

import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment choice of the enrollment form: stores the sign-up from the form's fields, then asks for
 * the payment parameters of position 0 (Alipay, paid on a worker thread by PayRunnable) or 1
 * (WeChat Pay).
 */
class PayHost implements OnItemClickListener {
    final CheckInActivity activity;

    PayHost(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
        // Dismissed first, so the dialog closes whether the steps below finish or stop early.
        dialog.dismiss();
        // Checked before any sign-up is stored, so a device without WeChat gets no sign-up record.
        if (position == 1 && !activity.isWechatInstalled()) {
            ToastUtil.getInstance().show("您还没有安装微信，请先下载微信或选择支付宝支付");
            return;
        }
        JSONObject signUp = new JSONObject();
        try {
            signUp.put("UserId", activity.userId);
            signUp.put("LyGoodsId", activity.id);
            signUp.put("ChildName", activity.childNameEdit.getText().toString().trim());
            signUp.put("Mobile", activity.mobileEdit.getText().toString().trim());
            signUp.put("RecommendCode", activity.referralCodeEdit.getText().toString().trim());
            signUp.put("Area", activity.localEdit.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null answer is shown as a connection problem; a status other than 1 shows the server's
        // errMsg.
        JSONObject result = activity.appService.SignUpInfoAdd(String.valueOf(signUp)).getMsgJsonObject();
        if (result == null || result.optInt("status") != 1) {
            ToastUtil.getInstance().show(result == null ? "请确认网络连接状态" : result.optString("errMsg"));
            return;
        }
        // Ties the payment to this sign-up; both pay requests take it, along with the pay type and
        // price as strings.
        String signUpId = result.optString("signUpId");
        String payType = String.valueOf(activity.payType);
        String payPrice = String.valueOf(activity.price);
        // Position 0 asks for Alipay parameters; any other position asks for WeChat Pay
        // parameters.
        JSONObject pay = (position == 0
                ? activity.appService.GetLyActivityZhifubaoPayParam(activity.id, activity.userId, payType, payPrice, signUpId)
                : activity.appService.GetLyActivityWeiXinPayParam(activity.id, activity.userId, payType, payPrice, signUpId)).getMsgJsonObject();
        if (pay == null || pay.optInt("status") != 1) {
            ToastUtil.getInstance().show("交易错误");
            return;
        }
        // Read without a null check, so every status-1 answer must carry payParam for the reads
        // below.
        JSONObject payParam = pay.optJSONObject("payParam");
        if (position == 0) {
            String orderInfo = payParam.optString("signData").replace("\\u0026", "&") + "&sign=\"" + payParam.optString("sign")
                    + "\"&sign_type=\"" + payParam.optString("sign_type") + "\"";
            // PayTask.pay blocks, so it runs on a worker thread.
            new Thread(new PayRunnable(this, orderInfo)).start();
        } else {
            PayReq req = new PayReq();
            activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
            req.appId = payParam.optString("appid");
            req.partnerId = payParam.optString("partnerid");
            req.prepayId = payParam.optString("prepayid");
            req.nonceStr = payParam.optString("noncestr");
            req.timeStamp = payParam.optString("timestamp");
            // The fixed package value that WeChat Pay uses for app payments.
            req.packageValue = "Sign=WXPay";
            req.sign = payParam.optString("sign");
            // Hands the request to WeChat; this method does not wait for the payment result.
            activity.wxApi.sendReq(req);
        }
    }
}

/*
 * Receives the outcome of the WeChat Moments share. On completion it reports the share to
 * WXAppService.ShareCashOk with the activity's openId, goodsId and userCashId, then shows the
 * returned errMsg. Errors and cancels each show their own fixed toast.
 */
package com.daltavio.ssjywjzapp.action;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class ShareResultListener implements PlatformActionListener {
    final ShareDialogClickListener dialogListener;

    ShareResultListener(ShareDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        dialogListener.clickListener.activity.wxAppService = new WXAppService();
        JSONObject jsonObject = dialogListener.clickListener.activity.wxAppService.ShareCashOk(dialogListener.clickListener.activity.openId, dialogListener.clickListener.activity.goodsId, dialogListener.clickListener.activity.userCashId).getMsgJsonObject();
        // A null JSON body means no reply came back, so a fixed network-error toast is shown
        // instead.
        if (jsonObject == null) {
            ToastUtil.getInstance().show("网络异常，请稍后再试");
        } else {
            int status = 0;
            String errMsg = null;
            try {
                // errMsg is read before status, so if the errMsg key is missing the JSONException
                // skips the status read, leaving status at 0 and errMsg null.
                errMsg = jsonObject.getString("errMsg");
                status = jsonObject.getInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (status == 1) {
                ToastUtil.getInstance().show(errMsg);
            } else {
                ToastUtil.getInstance().show(errMsg);
            }
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtil.getInstance().show("分享出错");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtil.getInstance().show("取消分享");
    }
}

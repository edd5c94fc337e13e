/*
 * Fetches one cash-back record for ToCashItemActivity from WXAppService and copies its fields onto
 * the activity. A status other than 1, or an empty JSON body, posts a task that disables the
 * confirm button. In all three outcomes UpdateCashViewsTask is then posted to the UI thread, so
 * the views refresh even when no fields were filled.
 */
package com.daltavio.ssjywjzapp.action;

import com.google.gson.Gson;
import com.daltavio.ssjywjzapp.bean.ActionBackDetail;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;

import org.json.JSONObject;

class CashDetailLoader implements Runnable {
    final ToCashItemActivity activity;

    CashDetailLoader(ToCashItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.wxAppService = new WXAppService();
        ServiceStatus serviceStatus = activity.wxAppService.GetLyActivityUserCashModel(activity.openId, activity.userCashId, activity.goodsId);
        if (serviceStatus.getStatus() != 1) {
            activity.runOnUiThread(new DisableButtonOnFailure(this));
        } else {
            JSONObject jsonObject = serviceStatus.getMsgJsonObject();
            if (jsonObject != null) {
                String json = String.valueOf(jsonObject);
                Gson gson = new Gson();
                ActionBackDetail actionBackModel = gson.fromJson(json, ActionBackDetail.class);
                activity.cashStatus = actionBackModel.getUserIsCash();
                activity.returnedMoney = actionBackModel.getUserSumCash();
                activity.pendingMoney = actionBackModel.getUserScore();
                // Bean getters feed activity fields with other names: getShowPageUrl goes to
                // cashAmount, getShareTitle to bindAccount, getSharePic to bindName and
                // getShareUrl to cashTime. ShareDialogClickListener later reads these as share
                // title, image and link.
                activity.cashAmount = actionBackModel.getShowPageUrl();
                activity.titlePic = actionBackModel.getTitlePic();
                activity.bindAccount = actionBackModel.getShareTitle();
                activity.bindName = actionBackModel.getSharePic();
                activity.cashTime = actionBackModel.getShareUrl();
                activity.cashNote = actionBackModel.getIsShareNew();
                activity.cashRemark = actionBackModel.getShareTitleIsAddMoney();
                activity.cashExtra = actionBackModel.getNewGoodsName();
            } else {
                activity.runOnUiThread(new DisableButtonOnEmpty(this));
            }
        }
        activity.runOnUiThread(new UpdateCashViewsTask(this));
    }
}

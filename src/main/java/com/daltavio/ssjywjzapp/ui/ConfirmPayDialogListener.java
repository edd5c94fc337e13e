/*
 * Handles the submit button of the payment confirmation that PayClickListener shows when the user
 * has enough credits. It closes the dialog and asks WXAppService to pay for the voice with
 * credits. On success it swaps the pay layout for the audio layout.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.Dialog;
import android.view.View;

import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class ConfirmPayDialogListener implements org.zenlatec.dialog.c.a_2 {

    final PayClickListener parentListener;

    ConfirmPayDialogListener(PayClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void a(Dialog dialog, String s) {
        parentListener.activity.oneButtonDialog.dismiss();
        // The service is created on first use and kept on the activity, so later calls reuse it.
        if (parentListener.activity.appService == null) {
            parentListener.activity.appService = new WXAppService();
        }
        ServiceStatus voiceScorePayParam = parentListener.activity.appService.GetLyVoiceScorePayParam(parentListener.activity.voiceId, parentListener.activity.loginUserId);
        // Any status other than 1 counts as failure, and its message is toasted.
        if (voiceScorePayParam.getStatus() != 1) {
            ToastUtil.getInstance().show(voiceScorePayParam.getMsg());
        } else if (voiceScorePayParam.getStatus() == 1) {
            parentListener.activity.audioViewLayout.setVisibility(View.VISIBLE);
            parentListener.activity.payLayout.setVisibility(View.GONE);
        }
    }
}

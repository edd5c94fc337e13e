/*
 * Confirms a credit purchase. It closes the dialog and asks the service to charge credits for the
 * voice and user, creating the service on first use. On status 1 it swaps the pay layout for the
 * audio layout; any other status toasts the server message. The service call runs on the thread
 * that delivers the dialog click.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.Dialog;
import android.view.View;

import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class ScorePayConfirmListener implements org.zenlatec.dialog.c.a_2 {
    final ScoreBuyClickListener scoreBuyListener;

    ScorePayConfirmListener(ScoreBuyClickListener scoreBuyListener) {
        this.scoreBuyListener = scoreBuyListener;
    }

    public void a(Dialog dialog, String id) {
        scoreBuyListener.activity.oneButtonDialog.dismiss();
        if (scoreBuyListener.activity.appService == null) {
            scoreBuyListener.activity.appService = new WXAppService();
        }
        ServiceStatus msg = scoreBuyListener.activity.appService.GetLyVoiceScorePayParam(scoreBuyListener.activity.voiceId, scoreBuyListener.activity.userId);
        if (msg.getStatus() != 1) {
            ToastUtil.getInstance().show(msg.getMsg());
        } else if (msg.getStatus() == 1) {
            scoreBuyListener.activity.audioViewLayout.setVisibility(View.VISIBLE);
            scoreBuyListener.activity.payLayout.setVisibility(View.GONE);
        }
    }
}

/*
 * Handles buying with study credits. After the login and loaded-data checks, it compares the
 * user's credits with the score cost. It then opens the one-button dialog either as an offer to
 * pay cash instead or as a confirmation of the credit payment.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

class ScoreBuyClickListener implements View.OnClickListener {
    final AudioUnpayOtherActivity activity;

    ScoreBuyClickListener(AudioUnpayOtherActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String scoreString;
        if (!activity.isLogin) {
            TastyToaster.showToast(activity.getApplicationContext(), "您还没有登录，请登录后再试！", Toast.LENGTH_SHORT, 2);
        } else {
            scoreString = activity.getIntegral();
            // goodsCode is filled by FillVoiceDetailTask; null here means that task has not run.
            if (activity.goodsCode == null) {
                TastyToaster.showToast(activity.getApplicationContext(), "请下来刷新页面后再试一次！", Toast.LENGTH_SHORT, 2);
            } else {
                // mediaState holds the user's credits here; getIntegral and goodsCode must both be
                // decimal integer strings for parseInt.
                activity.mediaState = Integer.parseInt(scoreString);
                // E.g. 30 credits against a cost of "50" shows the cash offer, while 50 or more
                // shows the confirmation.
                if (activity.mediaState < Integer.parseInt(activity.goodsCode)) {
                    activity.oneButtonDialog.setText(R.id.tv_title, "您的学分不够");
                    activity.oneButtonDialog.setText(R.id.tv_content, "您现有" + scoreString + "学分");
                    activity.oneButtonDialog.setText(R.id.tv_submit, activity.extraTitle + "元立即收听");
                    activity.oneButtonDialog.show();
                    activity.oneButtonDialog.setOnDialogClickListener(new InsufficientScoreDialogListener2(this));
                } else if (activity.mediaState >= Integer.parseInt(activity.goodsCode)) {
                    activity.oneButtonDialog.setText(R.id.tv_title, "您现有" + scoreString + "学分");
                    activity.oneButtonDialog.setText(R.id.tv_content, "本次需支付" + activity.goodsCode + "学分");
                    activity.oneButtonDialog.setText(R.id.tv_submit, "确认支付并收听");
                    activity.oneButtonDialog.show();
                    activity.oneButtonDialog.setOnDialogClickListener(new ScorePayConfirmListener(this));
                }
            }
        }
    }
}

/*
 * Picks which credit dialog to show when the pay button is clicked. It compares the user's credit
 * balance from getIntegral with the credit price that VoiceDetailBinder stored in userId. It then
 * fills the shared oneButtonDialog with either a shortfall message or a payment confirmation, and
 * sets that dialog's click listener.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

class PayClickListener implements View.OnClickListener {
    final AudioUnpayActivity activity;

    PayClickListener(AudioUnpayActivity audioUnpayActivity) {
        this.activity = audioUnpayActivity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isLogin) {
            TastyToaster.showToast(activity.getApplicationContext(), "您还没有登录，请登录后再试！", Toast.LENGTH_SHORT, 2);
        } else {
            String str = activity.getIntegral();
            // Both the balance and the price must be decimal integer strings, since
            // Integer.parseInt throws otherwise.
            activity.playStatus = Integer.parseInt(str);
            // userId stays null until VoiceDetailBinder has run, so the user is asked to refresh
            // the page instead.
            if (activity.userId == null) {
                TastyToaster.showToast(activity.getApplicationContext(), "请下来刷新页面后再试一次！", Toast.LENGTH_SHORT, 2);
            } else if (activity.playStatus < Integer.parseInt(activity.userId)) {
                activity.oneButtonDialog.setText(R.id.tv_title, "您的学分不够");
                activity.oneButtonDialog.setText(R.id.tv_content, "您现有" + str + "学分");
                activity.oneButtonDialog.setText(R.id.tv_submit, activity.audioPath + "元立即收听");
                activity.oneButtonDialog.show();
                activity.oneButtonDialog.setOnDialogClickListener(new InsufficientScoreDialogListener(this));
            } else if (activity.playStatus >= Integer.parseInt(activity.userId)) {
                activity.oneButtonDialog.setText(R.id.tv_title, "您现有" + str + "学分");
                activity.oneButtonDialog.setText(R.id.tv_content, "本次需支付" + activity.userId + "学分");
                activity.oneButtonDialog.setText(R.id.tv_submit, "确认支付并收听");
                activity.oneButtonDialog.show();
                activity.oneButtonDialog.setOnDialogClickListener(new ConfirmPayDialogListener(this));
            }
        }
    }

}

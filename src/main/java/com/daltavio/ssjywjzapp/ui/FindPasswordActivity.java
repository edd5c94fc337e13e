/*
 * Sets the title and wires the send-code and submit buttons to their listener classes; the send
 * listener gets a new WXAppService. SendCodeTimer is an inner class so it can reach
 * sendCodeButton, which is package-private so the listeners can reach it too.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;

/**
 * Password reset of the older screens: phone number, SMS code and the new password twice.
 */
public class FindPasswordActivity extends BaseActivity {

    Button sendCodeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_find_password);
        WxTop top = new WxTop(this);
        top.getTitle().setText("找回密码");
        sendCodeButton = findViewById(R.id.btn_send_code);
        sendCodeButton.setOnClickListener(new FindPasswordSendCodeListener(this, new WXAppService()));
        findViewById(R.id.btn_submit).setOnClickListener(new FindPasswordSubmitListener(this));
    }

    /** Counts down until a new code may be sent, then enables the send button again. */
    class SendCodeTimer extends CountDownTimer {

        SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 59,400 ms left shows 59 seconds, because integer division drops the
            // fraction.
            sendCodeButton.setText((millisUntilFinished / 1000) + "秒后重新发送");
        }

        @Override
        public void onFinish() {
            // The timer only re-enables the button; nothing in this class disables it.
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText("重新发送");
        }
    }
}

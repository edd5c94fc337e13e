/*
 * Builds the school registration form: a title bar, a type spinner filled from a data dictionary
 * through WXAppService, a province spinner, sex radio buttons, an agreement checkbox and link, a
 * send-code button and a submit action. Each control's behaviour lives in a listener class that is
 * given this activity. Fields that are not private are the state those listeners share.
 * ResendCountdownTimer rewrites sendCodeButton's text while it counts and enables the button again
 * when it finishes.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.SpinnerPlus;
import com.daltavio.ssjywjzapp.bean.StudentDate;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {

    StudentDate studentData;
    WXAppService appService;

    MaterialSpinner typeSpinner;
    private MaterialSpinner provinceSpinner;

    private RadioGroup sexGroup;
    private RadioButton sexRadio1;
    private RadioButton sexRadio0;

    /**
     * Starts true, so the form opens with the agreement already accepted.
     */
    Boolean agreed = true;
    public ImageView agreeCheckBox;
    private TextView agreementLink;
    public TextView sendCodeButton;

    protected HashMap<String, String> formData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_register);

        WxTop top = new WxTop(RegisterActivity.this);
        top.getRight().setVisibility(View.GONE);
        top.getTitle().setText("网校注册");

        typeSpinner = findViewById(R.id.wxspi_reg_type);
        provinceSpinner = findViewById(R.id.wxchild_spi_sf);

        sexGroup = findViewById(R.id.wxchild_rdo_sex);
        sexRadio1 = findViewById(R.id.wxchild_rb_sex1);
        sexRadio0 = findViewById(R.id.wxchild_rb_sex0);

        //初始化数据
        appService = new WXAppService();
        studentData = new StudentDate(this);

        //读协议复选框
        agreementLink = findViewById(R.id.userAgreement);
        agreementLink.setOnClickListener(new AgreementLinkListener(this));
        agreeCheckBox = findViewById(R.id.is_agree);
        agreeCheckBox.setOnClickListener(new AgreeCheckListener(this));

        //填充数据字典
        SpinnerPlus.dictInit(appService, typeSpinner, "aa08a064209749be878f9ebb3c0db5d1");
        // The sex group, both radios and both spinners each get their own
        // ChildEditHideKeyboardListener, so touching any of them runs the same handling.
        sexGroup.setOnClickListener(new ChildEditHideKeyboardListener(this));

        sexRadio0.setOnClickListener(new ChildEditHideKeyboardListener(this));
        sexRadio1.setOnClickListener(new ChildEditHideKeyboardListener(this));


        provinceSpinner.setOnClickListener(new ChildEditHideKeyboardListener(this));

        typeSpinner.setOnClickListener(new ChildEditHideKeyboardListener(this));
        //学校或班级不详
        TextView noSchoolOrClass = findViewById(R.id.wxchild_no_schoolorclass);

        //验证码按钮及事件
        sendCodeButton = findViewById(R.id.wxbtn_reg_vdate);
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));

        //注册按钮及事件
        SubmitClickListener submitListener=new SubmitClickListener(this);
        View submitButton = findViewById(R.id.wxbtn_reg_reg);
        submitButton.setOnClickListener(submitListener);

        // The right view was hidden earlier in this method and is shown again here, as a save
        // action.
        top.getRight().setVisibility(View.VISIBLE);
        top.getRight().setText("保存");

        // The title bar's save action and the submit button share one listener instance, so both
        // go down the same submit path.
        top.getRight().setOnClickListener(submitListener);
    }


    @Override
    public void back(View view){
        finish();
    }

    /**
     * 倒计时器
     *
     */
    class ResendCountdownTimer extends CountDownTimer {

        /**
         * CountDownTimer takes both values in milliseconds.
         */
        public ResendCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and relabels it for resending once the full time has run out.
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText(" 重新发送 ");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated by the int cast. For example, 59,600 ms shows
            // 59, and a final tick under one second shows 0.
            sendCodeButton.setText(" " + (int) (millisUntilFinished * 0.001) + "秒后重新发送 ");
        }
    };
}

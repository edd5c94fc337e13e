/*
 * Validates the registration form when the send-code button is tapped and, if every check passes,
 * requests an SMS code for the phone number through the activity's appService. The checks run in a
 * fixed chain, and the first failure shows its toast and stops. A positive status disables the
 * button and starts the activity's resend countdown.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.SpinnerData;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SendCodeClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    SendCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String tel = ((EditText) activity.findViewById(R.id.wxtxt_reg_tel)).getText().toString().trim();
        final String mname = ((EditText) activity.findViewById(R.id.wxtxt_reg_name)).getText().toString().trim();
        final String pwd = ((EditText) activity.findViewById(R.id.wxtxt_reg_pw)).getText().toString().trim();
        final String pwd1 = ((EditText) activity.findViewById(R.id.wxtxt_reg_pw1)).getText().toString().trim();
        // formData is rebuilt on every tap. When a student form exists, its Save result is copied
        // in, and a null result ends the tap without any message here.
        activity.formData = new HashMap<>();
        if (activity.studentData != null) {
            Map<String, String> studentMap = activity.studentData.Save();
            if (studentMap == null) {
                return;
            } else {
                activity.formData.putAll(studentMap);
            }
        }


        // The name is checked first. After that, the rest of the chain runs only if the spinner's
        // items are non-null and the selected item is non-null, and otherwise the tap ends
        // silently.
        if (mname.isEmpty()) {
            Toast.makeText(activity.getApplicationContext(), "请输入家长姓名", Toast.LENGTH_SHORT).show();
        } else if (((List) activity.typeSpinner.getItems()) != null && ((List) activity.typeSpinner.getItems()).get(activity.typeSpinner.getSelectedIndex()) != null) {

            // A selected SpinnerData whose value is blank after trimming is treated as no parent
            // type chosen.
            if (((SpinnerData) ((List) activity.typeSpinner.getItems()).get(activity.typeSpinner.getSelectedIndex())).getValue().trim().isEmpty()) {
                Toast.makeText(activity.getApplicationContext(), "请选择家长身份！", Toast.LENGTH_SHORT).show();
            } else if (pwd.isEmpty()) {
                Toast.makeText(activity.getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            } else if (pwd1.isEmpty()) {
                Toast.makeText(activity.getApplicationContext(), "请输入确认密码", Toast.LENGTH_SHORT).show();
            } else if (!pwd.equals(pwd1)) {
                Toast.makeText(activity.getApplicationContext(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            } else if (tel.isEmpty()) {
                ToastUtil.getInstance().show("请输入手机号");
            } else if (tel.length() != 11) {
                ToastUtil.getInstance().show("请输入11位数的手机号");
            } else if (!tel.startsWith("1")) {
                Toast.makeText(activity.getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            } else {
                // This is reached only with matching non-empty passwords and a trimmed phone of
                // exactly 11 characters starting with "1". For example, "13800000000" passes,
                // while a 10-digit number or one starting with "2" is rejected above. The service
                // call runs synchronously inside onClick.
                ServiceStatus ss = activity.appService.SendSMSValidateCode(tel, 1);
                if (ss.getStatus() > 0) {
                    Toast.makeText(activity.getApplicationContext(), ss.getMsg(), Toast.LENGTH_SHORT).show();
                    activity.sendCodeButton.setEnabled(false);
                    // The countdown runs 60 * 1000 ms in 1000 ms steps, which is sixty one-second
                    // ticks. It is an inner class of the activity, so it is created through the
                    // activity instance.
                    activity.new ResendCountdownTimer(60 * 1000, 1000).start();
                } else {
                    Toast.makeText(activity.getApplicationContext(), ss.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}

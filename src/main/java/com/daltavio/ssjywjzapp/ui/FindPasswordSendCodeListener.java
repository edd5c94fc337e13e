/*
 * Handles the send-code button on the find-password screen. It reads the trimmed phone field and
 * rejects blank input, lengths other than 11, and numbers that do not start with "1". It then asks
 * the service to send an SMS code with type 2. A positive status disables the button and starts a
 * countdown timer on the activity; any other status only shows the returned message.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;

class FindPasswordSendCodeListener implements View.OnClickListener {
    final FindPasswordActivity activity;
    final WXAppService service;

    FindPasswordSendCodeListener(FindPasswordActivity activity, WXAppService service) {
        this.activity = activity;
        this.service = service;
    }
    @Override
    public void onClick(View v) {
        EditText tel = ((EditText) activity.findViewById(R.id.tel));
        String telString = tel.getText().toString().trim();
        ServiceStatus serviceStatus = null;
        if (telString.equals("")) {
            Toast.makeText(activity.getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (telString.length() != 11) {
            Toast.makeText(activity.getApplicationContext(), "请输入11位数的手机号",  Toast.LENGTH_SHORT).show();
        } else if(!telString.substring(0, 1).equals("1")){
            Toast.makeText(activity.getApplicationContext(), "请输入1开头的手机号",  Toast.LENGTH_SHORT).show();
        }else {
            // The call returns its status directly. Type 2 is the same value the submit listener
            // later passes to ValidateSMSCode.
            serviceStatus = service.SendSMSValidateCode(telString, 2);
            // A status of zero counts as failure here, the same as a negative one, and gets a long
            // toast.
            if(serviceStatus.getStatus()<=0){
                Toast.makeText(activity.getApplicationContext(), serviceStatus.getMsg(),  Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(activity.getApplicationContext(), serviceStatus.getMsg(),  Toast.LENGTH_SHORT).show();
                activity.sendCodeButton.setEnabled(false);
                // The timer runs for 60000 ms with 1000 ms ticks, i.e. sixty ticks. The button is
                // disabled before the timer starts, so it cannot be pressed again during the
                // countdown.
                activity.new SendCodeTimer(60000, 1000).start();
            }

        }
    }
}

/*
 * Submits a password reset from the find-password screen. It reads the phone number, both password
 * fields and the SMS code, and validates them in a fixed order, showing the first failure as a
 * toast. When every check passes, it validates the code with the service using type 2. A status of
 * exactly 1 leads to updateUsers with the phone as account and the new password; a positive result
 * opens the login screen and finishes this activity. Any other outcome shows the service message
 * and stays on this screen.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;

import java.util.HashMap;

class FindPasswordSubmitListener implements View.OnClickListener {
    final FindPasswordActivity activity;

    FindPasswordSubmitListener(FindPasswordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Only the phone number is trimmed. The passwords and the code are used as typed, so
        // surrounding spaces count when the two passwords are compared.
        String telString = ((EditText) activity.findViewById(R.id.tel)).getText().toString().trim();
        String ps1 = ((EditText) activity.findViewById(R.id.password)).getText().toString();
        String ps2 = ((EditText) activity.findViewById(R.id.passowrd1)).getText().toString();
        String codeString = ((EditText) activity.findViewById(R.id.validate_code)).getText().toString();


        WXAppService service = new WXAppService();
        ServiceStatus serviceStatus = null;
        // Holds the update payload. It is filled only after every check passes, keyed
        // "UserAccount" and "UserPassword".
        HashMap<String, String> wxUserInfo = new HashMap<>();
        // Each branch shows one toast and stops, so the user sees one problem at a time.
        if(telString.equals("")){
            Toast.makeText(activity.getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if(telString.length()!=11){
            Toast.makeText(activity.getApplicationContext(), "请输入11位数的手机号",  Toast.LENGTH_SHORT).show();
        } else if(!telString.substring(0, 1).equals("1")){
            Toast.makeText(activity.getApplicationContext(), "请输入1开头的手机号",  Toast.LENGTH_SHORT).show();
        }else if(ps1.equals("")){
            Toast.makeText(activity.getApplicationContext(), "请输入新密码", Toast.LENGTH_SHORT).show();
        }else if(ps2.equals("")){
            Toast.makeText(activity.getApplicationContext(), "请输入确认新密码", Toast.LENGTH_SHORT).show();
        }else if(!ps1.equals(ps2)){
            Toast.makeText(activity.getApplicationContext(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        }else if(codeString.equals("")){
            Toast.makeText(activity.getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
        }else{
            wxUserInfo.put("UserAccount",telString);
            wxUserInfo.put("UserPassword", ps1);

            serviceStatus = service.ValidateSMSCode(telString, codeString, 2);
            // The status is handled three ways: a negative status is an error, exactly 1 means the
            // code was accepted, and anything else, including 0, falls to the last branch.
            if (serviceStatus.getStatus()<0){
                Toast.makeText(activity.getApplicationContext(), serviceStatus.getMsg(),  Toast.LENGTH_LONG).show();

            } else if(serviceStatus.getStatus().equals(1)){
                // 提交重设密码
                WXAppService wxAppService = new WXAppService();
                // The account and new password are sent only after the code check has returned 1.
                ServiceStatus singleLoginStatus = wxAppService.updateUsers(wxUserInfo);
                // A status of 0 or below counts as failure and keeps the user on this screen to
                // retry.
                if (singleLoginStatus.getStatus()<=0){
                    Toast.makeText(activity.getApplicationContext(), singleLoginStatus.getMsg(),  Toast.LENGTH_LONG).show();
                } else{
                    // 跳转到登录界面
                    activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
                    Toast.makeText(activity.getApplicationContext(), singleLoginStatus.getMsg(),  Toast.LENGTH_LONG).show();
                    // Finishing removes the reset screen, so Back from the login screen does not
                    // return to it.
                    activity.finish();
                }
            } else{
                Toast.makeText(activity.getApplicationContext(), serviceStatus.getMsg(), Toast.LENGTH_LONG).show();
            }
        }
    }
}

/*
 * Handles the forgot-password tap. With no phone number it asks for one. Otherwise it looks the
 * number up through WXAppService and opens FindPasswordActivity for a registered user. An unknown
 * number gets a notice and is sent to registration.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class LoginForgetClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginForgetClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        String userName = activity.phoneEdit.getText().toString().trim();
        // 未输入账号
        if(userName.isEmpty()){
            ToastUtil.getInstance().show("请先输入注册的手机号码");
        }else{
            WXAppService service = new WXAppService();
            ServiceStatus matchUserStatus = service.getMatchUserList(userName);
            // The status is compared as text, so only a status of exactly 1 counts as a registered
            // user; 0, negatives and any other value take the register path.
            String matchText = String.valueOf(matchUserStatus.getStatus());
            if(!matchText.equals("1")){
                ToastUtil.getInstance().show("您还不是注册用户，请先注册");
                // The 1500 ms delay gives the toast time to be read before
                // RegisterRedirectRunnable opens the registration screen.
                new Handler().postDelayed(new RegisterRedirectRunnable(this), 1500);
            }else{
                // 跳转 找回密码页面
                Intent intent = new Intent(activity, FindPasswordActivity.class);
                activity.startActivity(intent);
            }
        }

    }
}

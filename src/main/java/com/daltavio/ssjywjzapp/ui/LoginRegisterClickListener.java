/*
 * Opens RegisterActivity when the register button is tapped, leaving the login screen open
 * underneath.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginRegisterClickListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 启动 注册界面
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }
}

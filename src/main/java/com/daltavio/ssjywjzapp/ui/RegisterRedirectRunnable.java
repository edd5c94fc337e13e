/*
 * Posted with a delay by LoginForgetClickListener for unregistered numbers; opens RegisterActivity
 * without finishing the login screen.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;

class RegisterRedirectRunnable implements Runnable {
    final LoginForgetClickListener parent;
    RegisterRedirectRunnable(LoginForgetClickListener that){
        this.parent = that;
    }

    @Override
    public void run() {
        // 跳转 注册页面
        Intent intent = new Intent(parent.activity, RegisterActivity.class);
        parent.activity.startActivity(intent);
    }
}

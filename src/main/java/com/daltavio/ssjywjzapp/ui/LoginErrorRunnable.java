/*
 * On the UI thread, closes the login progress dialog and shows a short toast made of the
 * Login_failed string followed by the message from onError.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;

class LoginErrorRunnable implements Runnable {
    final LoginEMCallBack parent;
    final String message;
    LoginErrorRunnable(LoginEMCallBack that,String message){
        parent = that;
        this.message = message;
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
        Toast.makeText(parent.activity.getApplicationContext(), parent.activity.getString(R.string.Login_failed) + message,
                Toast.LENGTH_SHORT).show();
    }
}

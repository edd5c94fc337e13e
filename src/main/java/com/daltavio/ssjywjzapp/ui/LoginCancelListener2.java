/*
 * When the login progress dialog is cancelled, clears loggingIn so that a later onError from
 * LoginEMCallBack returns without showing a failure toast.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.DialogInterface;
import android.util.Log;

class LoginCancelListener2 implements DialogInterface.OnCancelListener {
    final LoginActivity activity;
    LoginCancelListener2(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.d("LoginActivity", "EMClient.getInstance().onCancel");
        activity.loggingIn = false;
    }
}

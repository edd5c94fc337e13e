/*
 * Guards the pay action: a user who is not logged in gets a short toast asking them to log in and
 * try again, and a logged-in user gets the activity's pay dialog.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.utils.TastyToaster;

class LoginCheckClickListener implements View.OnClickListener {
    final AudioUnpayActivity activity;

    LoginCheckClickListener(AudioUnpayActivity audioUnpayActivity) {
        this.activity = audioUnpayActivity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isLogin) {
            TastyToaster.showToast(activity.getApplicationContext(), "您还没有登录，请登录后再试！", Toast.LENGTH_SHORT, 2);
        } else {
            activity.showPayDialog();
        }
    }

}

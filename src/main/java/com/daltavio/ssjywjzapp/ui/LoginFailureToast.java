/*
 * Shown when automatic login fails: dismisses the login progress dialog and shows a short toast
 * joining the localized Login_failed text and the EMClient error string.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;

class LoginFailureToast implements Runnable {
  final LoginCallback owner;
  final String message;

  LoginFailureToast(LoginCallback owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override public void run() {
    owner.dialog.dismiss();
    Toast toast = Toast.makeText(
        owner.activity.getApplicationContext(),
        owner.activity.getString(R.string.Login_failed) + message,
        Toast.LENGTH_SHORT
    );
    toast.show();
  }
}

package com.daltavio.ssjywjzapp.ui;

import android.content.DialogInterface;

/** Cancels any pending login attempt when the dialog is cancelled. */
class LoginCancelListener implements DialogInterface.OnCancelListener {
  final AutoLoginActivity activity;

  LoginCancelListener(AutoLoginActivity activity) {
    this.activity = activity;
  }

  /**
   * Clearing the flag makes a later login error from LoginCallback skip its toast, since the user
   * already gave up.
   */
  @Override public void onCancel(DialogInterface dialogInterface) {
    activity.loggingIn = false;
  }
}

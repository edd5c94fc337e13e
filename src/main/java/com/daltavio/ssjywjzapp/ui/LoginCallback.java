/*
 * Completes an automatic chat login for AutoLoginActivity. Success closes the dialog, loads
 * groups, conversations and the user profile, pushes the stored nickname, and replaces the login
 * screen with MainActivity. An error toasts only while loggingIn is still true, so a cancelled
 * login stays silent.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.daltavio.ssjywjzapp.DemoApplication;
import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.fragment.MainActivity;

/** Callbacks from the EMClient.login() call. */
class LoginCallback implements EMCallBack {
  final AutoLoginActivity activity;
  final ProgressDialog dialog;

  LoginCallback(AutoLoginActivity activity, ProgressDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onSuccess() {
    // The isFinishing check skips dismissing a dialog whose activity is already going away.
    if (!activity.isFinishing() && dialog.isShowing()) dialog.dismiss();

    // Load groups and conversations, then update the current user's nickname.
    EMClient.getInstance().groupManager().loadAllGroups();
    EMClient.getInstance().chatManager().loadAllConversations();
    // A failed nickname update is only logged; the user still proceeds to MainActivity.
    if (!EMClient.getInstance().updateCurrentUserNick(DemoApplication.currentUserNick.trim()))
      Log.e("LoginActivity", "update current user nick fail");
    AppCache.getInstance().getUserProfileManager().loadUserInfo();

    Intent intent = new Intent(activity.getApplication(), MainActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }

  @Override public void onProgress(int progress, String status) {}

  @Override public void onError(int code, String error) {
    if (activity.loggingIn) activity.runOnUiThread(new LoginFailureToast(this, error));
  }
}

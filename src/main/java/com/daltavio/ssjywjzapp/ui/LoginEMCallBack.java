/*
 * Receives the chat login result. On success it closes the dialog, loads local groups and
 * conversations, sets the stored nick, starts a user-info load and replaces the login screen with
 * MainActivity. On error it posts LoginErrorRunnable, unless the login was cancelled.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.DemoApplication;
import com.daltavio.ssjywjzapp.fragment.MainActivity;

class LoginEMCallBack implements EMCallBack {
    final LoginActivity activity;
    final ProgressDialog dialog;
    LoginEMCallBack(LoginActivity activity, ProgressDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        // The dialog is dismissed only while the activity is not finishing and the dialog is still
        // on screen.
        if (!activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }

        // ** 加载所有本地群和会话
        // ** load all local groups and conversations
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();

        // update current user's display name
        boolean updatenick = EMClient.getInstance().updateCurrentUserNick(DemoApplication.currentUserNick.trim());
        // A failed nick update is only logged; the login still goes on to MainActivity.
        if (!updatenick) {
            Log.e("LoginActivity", "update current user nick fail");
        }

        // 获取服务器端的用户信息
        AppCache.getInstance().getUserProfileManager().loadUserInfo();

        Intent intent = new Intent(activity.getApplication(), MainActivity.class);
        activity.startActivity(intent);

        activity.finish();
    }

    @Override
    public void onProgress(int progress, String status) {
        Log.d("LoginActivity", "login: onProgress");
    }

    @Override
    public void onError(final int code, final String message) {
        Log.d("LoginActivity", "login: onError: " + code);
        // loggingIn is false once LoginCancelListener2 has run, so errors that arrive after a
        // cancel are dropped without a toast.
        if (!activity.loggingIn) {
            return;
        }
        activity.runOnUiThread(new LoginErrorRunnable(this,message));
    }
}

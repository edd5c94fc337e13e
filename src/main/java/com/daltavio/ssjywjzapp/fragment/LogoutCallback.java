/*
 * Reports the chat logout from the settings tab back on the UI thread. The SDK calls onSuccess or
 * onError; each posts a Runnable that first closes the dialog, then either finishes the activity
 * and opens the login screen or shows the error.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.ui.LoginActivity;
import com.hyphenate.EMCallBack;

/**
 * Outcome of the logout from the settings tab: closes the progress dialog, then opens the login
 * screen, or tells the error.
 */
class LogoutCallback implements EMCallBack {
    final FragmentSettings fragment;
    final ProgressDialog dialog;

    LogoutCallback(FragmentSettings fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        // Reads the activity from the static FragmentSettings.activity rather than from the
        // fragment field.
        final Activity activity = FragmentSettings.activity;
        // Dialogs, toasts and starting screens must run on the UI thread, so the work is posted
        // there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                // Finishing before starting the login screen keeps the signed-out screen off the
                // back stack.
                activity.finish();
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        });
    }

    @Override
    public void onError(int code, final String error) {
        final Activity activity = FragmentSettings.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                Toast.makeText(activity, "logout failed: " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Progress is not shown.
     */
    @Override
    public void onProgress(int progress, String status) {
    }
}

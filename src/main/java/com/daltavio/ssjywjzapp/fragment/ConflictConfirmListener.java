/*
 * Leaves the main screen for the login screen after the signed-in-elsewhere notice is confirmed.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.daltavio.ssjywjzapp.ui.LoginActivity;

/**
 * OK on the "signed in elsewhere" notice: closes the main screen and opens the login screen.
 */
class ConflictConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ConflictConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Drops the activity's reference to the dialog just dismissed, so it is not kept as
        // showing.
        activity.conflictDialog = null;
        activity.finish();
        Intent intent = new Intent(activity, LoginActivity.class);
        // With CLEAR_TOP, a login screen already in the task is brought forward and the screens
        // above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}

/*
 * Confirm handler for the update dialog. It starts StartDownloadTask on a new thread to launch the
 * download service.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.daltavio.ssjywjzapp.R;

class StartDownloadListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    StartDownloadListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new Thread(new StartDownloadTask(this)).start();
        if (activity.forceUpdateFlag.equals("1")) {
            ProgressDialog progressDialog = new ProgressDialog(activity);
            // For a forced update, this progress dialog cannot be cancelled by back or an outside
            // touch, so it stays up while installation is awaited.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(activity.getString(R.string.waiting_install));
            progressDialog.show();
        }
    }
}

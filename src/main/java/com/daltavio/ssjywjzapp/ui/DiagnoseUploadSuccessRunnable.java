/*
 * Posted to the UI thread by LogUploadCallback after a log upload succeeds. It closes the upload
 * dialog and shows the callback's success text as a short toast.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

class DiagnoseUploadSuccessRunnable implements Runnable {
    final LogUploadCallback callback;

    DiagnoseUploadSuccessRunnable(LogUploadCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.activity.uploadDialog.dismiss();
        Toast.makeText(callback.activity, callback.successMessage, Toast.LENGTH_SHORT).show();
    }
}

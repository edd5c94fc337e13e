/*
 * Posted to the UI thread by LogUploadCallback after a failed log upload. It closes the diagnose
 * screen's upload dialog and shows the callback's error text as a short toast.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

class DiagnoseUploadErrorRunnable implements Runnable {
    final LogUploadCallback callback;

    DiagnoseUploadErrorRunnable(LogUploadCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.activity.uploadDialog.dismiss();
        Toast.makeText(callback.activity, callback.errorMessage, Toast.LENGTH_SHORT).show();
    }
}

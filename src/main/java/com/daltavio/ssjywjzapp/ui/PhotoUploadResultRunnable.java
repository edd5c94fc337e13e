/*
 * Runs on the UI thread after an avatar upload. The progress dialog is always closed first, and
 * the toast depends on whether the upload returned a URL.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;

class PhotoUploadResultRunnable implements Runnable {
    final PhotoUploadRunnable task;
    final String result;

    PhotoUploadResultRunnable(PhotoUploadRunnable task, String result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.activity.progressDialog.dismiss();
        // A null result means the upload failed, and any non-null string, even an empty one,
        // counts as success.
        if (result != null) {
            Toast.makeText(task.activity, task.activity.getString(R.string.toast_updatephoto_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(task.activity, task.activity.getString(R.string.toast_updatephoto_fail), Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Chat SDK callback for a log upload on the diagnose screen. Success and error each post a
 * runnable to the UI thread; it closes the upload dialog and toasts the matching message held in
 * this object.
 */
package com.daltavio.ssjywjzapp.ui;

import com.hyphenate.EMCallBack;
import com.hyphenate.util.EMLog;
import com.daltavio.ssjywjzapp.R;

class LogUploadCallback implements EMCallBack {
    final DiagnoseActivity activity;
    final String successMessage;
    String errorMessage;

    LogUploadCallback(DiagnoseActivity activity, String message) {
        this.activity = activity;
        successMessage = message;
        // The error text is read from resources at construction. The SDK's own error message is
        // only logged, never shown.
        errorMessage = activity.getResources().getString(R.string.Log_Upload_failed);
    }
    @Override
    public void onSuccess() {
        activity.runOnUiThread(new DiagnoseUploadSuccessRunnable(this));
    }

    /**
     * Progress reports are ignored; the dialog stays open until success or error arrives.
     */
    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, final String message) {
        EMLog.e("###", message);
        activity.runOnUiThread(new DiagnoseUploadErrorRunnable(this));
    }
}

/**
 * Stand-in for CheckVersionLib's CustomDownloadingDialogListener (com.allenliu.versionchecklib, not
 * served).
 */
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Makes the app's own download dialog and shows the progress (0 to 100) in it.
 */
public interface CustomDownloadingDialogListener {
    Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle);

    void updateUI(Dialog dialog, int progress, UIData versionBundle);
}

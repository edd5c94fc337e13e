/**
 * Stand-in for CheckVersionLib's CustomVersionDialogListener (com.allenliu.versionchecklib, not
 * served).
 */
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Makes the app's own update dialog. Its view with id versionchecklib_version_dialog_commit starts
 * the download; one with id versionchecklib_version_dialog_cancel closes it.
 */
public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}

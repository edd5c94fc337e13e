/*
 * Button handler for the update dialog. When both forceUpdate and forceUpdateFlag equal "1", the
 * dialog stays open and a toast is shown; any other combination dismisses it.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

class ImmediateUpdateListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ImmediateUpdateListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both fields are filled from the update response and must be non-null strings by the time
        // the dialog is clicked.
        if (activity.forceUpdate.equals("1") && activity.forceUpdateFlag.equals("1")) {
            com.sdsmdg.tastytoast.TastyToast.makeText(activity.getApplicationContext(), "请选择立即升级!", Toast.LENGTH_SHORT, 2);
        } else {
            dialog.dismiss();
        }
    }
}

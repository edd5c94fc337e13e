/*
 * Handles cancelling the update dialog. When forceUpdateFlag is "1", cancelling only shows a
 * warning toast; otherwise the dialog is dismissed. forceUpdateFlag must already be set, from
 * CheckUpdateTask's response, before this runs.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

class ForceUpdateCancelListener implements DialogInterface.OnCancelListener {

    final MainActivity activity;

    ForceUpdateCancelListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (activity.forceUpdateFlag.equals("1")) {
            com.sdsmdg.tastytoast.TastyToast.makeText(activity.getApplicationContext(), "请先升级", Toast.LENGTH_SHORT, 2);
        } else {
            dialogInterface.dismiss();
        }
    }
}

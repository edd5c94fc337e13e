/*
 * Reacts to the submit button of the insufficient-credits dialog by opening the activity's pay
 * dialog, ignoring the dialog and text it is passed.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.Dialog;

class InsufficientScoreDialogListener implements org.zenlatec.dialog.c.a_2 {
    final PayClickListener parentListener;

    InsufficientScoreDialogListener(PayClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void a(Dialog dialog, String s) {
        parentListener.activity.showPayDialog();
    }
}

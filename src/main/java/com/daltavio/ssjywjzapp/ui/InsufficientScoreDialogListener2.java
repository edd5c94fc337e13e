/*
 * Dialog callback that takes the user from the not-enough-credits prompt straight to the
 * activity's payment dialog; both arguments are ignored.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.Dialog;

class InsufficientScoreDialogListener2 implements org.zenlatec.dialog.c.a_2 {
    final ScoreBuyClickListener scoreBuyListener;

    InsufficientScoreDialogListener2(ScoreBuyClickListener scoreBuyListener) {
        this.scoreBuyListener = scoreBuyListener;
    }

    public void a(Dialog dialog, String id) {
        scoreBuyListener.activity.showPayDialog();
    }
}

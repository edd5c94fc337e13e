/*
 * Runs on the UI thread after group creation throws: it closes the activity's progress dialog and
 * shows a long toast that puts the parent's reason text before the exception's localized message.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

import com.hyphenate.exceptions.HyphenateException;

class CreateGroupErrorRunnable implements Runnable {
    final CreateGroupRunnable parent;
    final HyphenateException exception;
    CreateGroupErrorRunnable(CreateGroupRunnable that, HyphenateException exception){
        this.parent = that;
        this.exception = exception;
    }

    @Override
    public void run() {
        parent.activity.progressDialog.dismiss();
        Toast.makeText(parent.activity, parent.reason + exception.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }
}

/*
 * On the UI thread after a group is created, closes the progress dialog, reports RESULT_OK to
 * whoever started NewGroupActivity and finishes it.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.Activity;

class CreateGroupSuccessRunnable implements Runnable {
    final CreateGroupRunnable parent;
    CreateGroupSuccessRunnable(CreateGroupRunnable that){
        this.parent = that;
    }

    @Override
    public void run() {
        parent.activity.progressDialog.dismiss();
        parent.activity.setResult(Activity.RESULT_OK);
        parent.activity.finish();
    }
}

/*
 * Closes the activity's progress dialog and shows the localized send_successful text as a short
 * toast; it touches views, so it must run on the UI thread.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;

class SendSuccessTask implements Runnable {
    final AddContactTask owner;

    SendSuccessTask(AddContactTask owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.progressDialog.dismiss();
        String str = owner.activity.getResources().getString(R.string.send_successful);
        Toast.makeText(owner.activity.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Reports a failed add-contact attempt on screen by dismissing the owning activity's progress
 * dialog and showing a long toast.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;

class AddBuddyFailure implements Runnable {
  final AddContactTask owner;
  final Exception exception;

  AddBuddyFailure(AddContactTask owner, Exception exception) {
    this.owner = owner;
    this.exception = exception;
  }

  @Override public void run() {
    owner.activity.progressDialog.dismiss();
    String s1 = owner.activity.getResources().getString(R.string.Request_add_buddy_failure);
    // Concatenation adds no separator, and a null exception message shows as the text null.
    Toast.makeText(owner.activity.getApplicationContext(),
        s1 + exception.getMessage(),
        Toast.LENGTH_LONG).show();
  }
}

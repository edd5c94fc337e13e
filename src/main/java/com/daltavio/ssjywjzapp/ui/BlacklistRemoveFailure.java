/*
 * Reports a failed blacklist removal by dismissing the owning task's progress dialog and showing a
 * short localized toast, leaving the blacklist adapter untouched.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;

class BlacklistRemoveFailure implements Runnable {
  final BlacklistRemoveTask owner;

  BlacklistRemoveFailure(BlacklistRemoveTask owner) {
    this.owner = owner;
  }

  @Override public void run() {
    owner.dialog.dismiss();
    Toast toast = Toast.makeText(
        owner.activity.getApplicationContext(),
        R.string.Removed_from_the_failure,
        Toast.LENGTH_SHORT
    );
    toast.show();
  }
}

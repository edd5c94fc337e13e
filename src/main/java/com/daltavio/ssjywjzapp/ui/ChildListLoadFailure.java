/*
 * Shows the message of ChildListActivity's stored ServiceStatus in a long toast; the list view is
 * left as it was.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

class ChildListLoadFailure implements Runnable {
  final ChildListLoadTask owner;

  ChildListLoadFailure(ChildListLoadTask owner) {
    this.owner = owner;
  }

  @Override public void run() {
    Toast.makeText(owner.activity.getApplicationContext(), owner.activity.status.getMsg(),
        Toast.LENGTH_LONG).show();
  }
}

/*
 * Opens ChildEditActivity from the child list with a plain intent carrying no extras; the list
 * activity is not finished and stays underneath.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.view.View;

/** Add-child click listener. */
class ChildListAddListener implements View.OnClickListener {
  final ChildListActivity activity;

  ChildListAddListener(ChildListActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.startActivity(new Intent(activity, ChildEditActivity.class));
  }
}

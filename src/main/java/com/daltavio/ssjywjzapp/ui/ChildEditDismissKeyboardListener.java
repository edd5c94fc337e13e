/*
 * Hides ChildEditActivity's soft keyboard on each click; the clicked view plays no part, since
 * hiding works from the activity alone.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

class ChildEditDismissKeyboardListener implements View.OnClickListener {
  final ChildEditActivity activity;

  ChildEditDismissKeyboardListener(ChildEditActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    KeyboardUtils.hideSoftInput(activity);
  }
}

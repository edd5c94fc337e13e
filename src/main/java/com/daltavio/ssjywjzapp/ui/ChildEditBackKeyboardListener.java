/*
 * Click listener that hides the soft keyboard on ChildEditActivity; the tapped view is ignored,
 * only the activity is used.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

class ChildEditBackKeyboardListener implements View.OnClickListener {
  final ChildEditActivity activity;

  ChildEditBackKeyboardListener(ChildEditActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    KeyboardUtils.hideSoftInput(activity);
  }
}

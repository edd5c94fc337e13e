package com.daltavio.ssjywjzapp.ui;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

class ChildEditHideKeyboardListener implements View.OnClickListener {
  final ChildEditActivity activity;

  ChildEditHideKeyboardListener(ChildEditActivity activity) {
    this.activity = activity;
  }

  /**
   * Only hides the soft keyboard; the click otherwise does nothing.
   */
  @Override public void onClick(View view) {
    KeyboardUtils.hideSoftInput(activity);
  }
}

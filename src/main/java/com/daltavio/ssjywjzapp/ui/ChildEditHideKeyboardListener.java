/*
 * Hides the soft keyboard on click; it accepts any Activity, so unlike the other keyboard
 * listeners it is not tied to ChildEditActivity.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

class ChildEditHideKeyboardListener implements View.OnClickListener {
  final Activity activity;

  ChildEditHideKeyboardListener(Activity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    KeyboardUtils.hideSoftInput(activity);
  }
}

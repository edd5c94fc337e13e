/*
 * Colors the description text red while the nickname field holds any text, and light grey when the
 * field is empty.
 */
package com.daltavio.ssjywjzapp.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class OfflinePushNickTextWatcher implements TextWatcher {
    final OfflinePushNickActivity activity;
    OfflinePushNickTextWatcher(OfflinePushNickActivity that) {
        this.activity = that;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is checked without trimming, so a field holding only spaces still turns the
        // text red.
        if (s.toString().length() > 0) {
            activity.descText.setTextColor(Color.RED);
        } else {
            activity.descText.setTextColor(Color.parseColor("#cccccc"));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}

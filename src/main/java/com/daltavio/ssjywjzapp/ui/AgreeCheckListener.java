/*
 * Each click flips the register activity's agreed flag and sets the matching check image, so the
 * flag and the picture always change together.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

import com.daltavio.ssjywjzapp.R;

/**
 * The agreement check box of the register form: toggles whether the terms are accepted.
 */
class AgreeCheckListener implements View.OnClickListener {
    final RegisterActivity activity;

    AgreeCheckListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.agreed = !activity.agreed;
        activity.agreeCheckBox.setImageResource(activity.agreed ? R.drawable.selected_icon : R.drawable.no_selected_icon);
    }
}

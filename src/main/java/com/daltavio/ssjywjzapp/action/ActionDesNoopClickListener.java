/*
 * Click listener whose onClick does nothing, so a view given it takes taps without any effect.
 */
package com.daltavio.ssjywjzapp.action;

import android.view.View;

class ActionDesNoopClickListener implements View.OnClickListener {
    final ActionDesActivity activity;

    ActionDesNoopClickListener(ActionDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}

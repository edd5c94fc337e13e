/*
 * Click listener whose only action is calling ExchangeIndexActivity.openScoreRules; it keeps no
 * state of its own.
 */
package com.daltavio.ssjywjzapp.emall;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final ExchangeIndexActivity activity;

    RefreshClickListener(ExchangeIndexActivity activityArg) {
        activity = activityArg;
    }

    public void onClick(View view) {

        activity.openScoreRules();
    }
}

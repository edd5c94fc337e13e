/*
 * Title-bar back button handler that acts like the system back key by calling the activity's
 * onBackPressed.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

class TitleBarBackListener implements View.OnClickListener {
    final SetServersActivity activity;

    TitleBarBackListener(SetServersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

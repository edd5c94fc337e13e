/*
 * When the guide's done button is tapped, stores "is_user_guide_showed" as true in shared
 * preferences, then runs the activity's finishGuide before finishing it.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

import com.daltavio.ssjywjzapp.utils.SharedPrefs;

class GuideDoneClickListener implements View.OnClickListener {
    final GuideActivity activity;
    GuideDoneClickListener(GuideActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 设置已经引导
        SharedPrefs.putBoolean2(activity, "is_user_guide_showed",true);
        activity.finishGuide();
        activity.finish();
    }
}

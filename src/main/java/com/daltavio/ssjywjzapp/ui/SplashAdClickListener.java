/*
 * Handles a tap on the splash ad: it marks the splash as skipped, opens ArticleDisActivity with
 * the ad's id and artType "0", then finishes the splash so that back does not return to it.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class SplashAdClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashAdClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.skipped = true;
        Intent intent = new Intent(activity, ArticleDisActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Id", activity.splashAdId);
        bundle.putString("artType", "0");
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}

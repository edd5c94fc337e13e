/*
 * Click handler that starts MainActivity and then finishes the article display activity, so the
 * detail screen is removed.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.view.View;

import com.daltavio.ssjywjzapp.fragment.MainActivity;

class BackToMainListener implements View.OnClickListener {
    final ArticleDisActivity activity;

    BackToMainListener(ArticleDisActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing after starting MainActivity keeps Back from returning to this screen.
        activity.finish();
    }
}

/*
 * For a signed-in reader of ArticleDisActivity, opens the consultant chat through AppCache; a
 * guest goes to LoginActivity instead.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.view.View;

import com.daltavio.ssjywjzapp.AppCache;

/**
 * "Ask" on an article: opens a chat with the family's consultant; a guest is sent to the login
 * screen.
 */
class TalkClickListener2 implements View.OnClickListener {
    final ArticleDisActivity activity;

    TalkClickListener2(ArticleDisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.loginInfo.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            // Unlike the like button, the guest gets no message here, only the login screen.
            return;
        }
        AppCache.getInstance().chatWithConsultant(activity);
    }
}

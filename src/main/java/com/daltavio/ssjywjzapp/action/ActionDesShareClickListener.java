/*
 * Handles the share control of an ActionDesActivity. A logged-out user is sent to LoginActivity
 * with a long toast, and a logged-in user gets a ShareHelper share of the activity's title, id,
 * page URL and title picture.
 */
package com.daltavio.ssjywjzapp.action;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.ui.LoginActivity;
import com.daltavio.ssjywjzapp.utils.ShareHelper;

class ActionDesShareClickListener implements View.OnClickListener {
    final ActionDesActivity activity;

    ActionDesShareClickListener(ActionDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Login state is checked on every tap, so after logging in and coming back, the next tap
        // shares.
        if (!activity.loginInfo.isLogin()) {
            Intent it1 = new Intent(activity, LoginActivity.class);
            activity.startActivity(it1);
            Toast.makeText(activity.getApplicationContext(), "只有先登录才能参与点赞并获得积分！", Toast.LENGTH_LONG).show();
        } else {
            ShareHelper myShare = new ShareHelper(activity.getApplication());
            myShare.share(activity.title, activity.id, activity.showPageUrl, "", activity.titlePic);
        }
    }
}

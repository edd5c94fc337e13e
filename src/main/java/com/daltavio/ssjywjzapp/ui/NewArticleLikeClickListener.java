/*
 * Turns the like icon red, reports the article to ShareIntegral with type "01" for the logged-in
 * user, and toasts the server's message, long for errors and short otherwise.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;

class NewArticleLikeClickListener implements View.OnClickListener {
    final NewArticleActivity activity;
    NewArticleLikeClickListener(NewArticleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The icon turns red before the call, so it stays red even when the server returns a
        // negative status.
        activity.likeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.wx_zan_red));
        ServiceStatus status = activity.service.ShareIntegral(activity.articleId,activity.shareUrl,"01", activity.loginInfo.getUsername());
        // Only negative statuses count as errors here; a status of 0 takes the short-toast branch.
        if(status.getStatus() < 0 ){
            Toast.makeText(activity.getApplicationContext(),status.getMsg(),Toast.LENGTH_LONG).show();
        }else{
            try {
                Toast.makeText(activity.getApplicationContext(),status.getMsg(),Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Shares the current article once the user is logged in. A logged-out user is sent to
 * LoginActivity with a toast instead.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.utils.ShareHelper;

class NewArticleShareClickListener implements View.OnClickListener {
    final NewArticleActivity activity;
    NewArticleShareClickListener(NewArticleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!activity.loginInfo.isLogin()){
            activity.startActivity(new Intent(activity,LoginActivity.class));
            Toast.makeText(activity.getApplicationContext(), "只有先登录才能参与点赞并获得学分！", Toast.LENGTH_LONG).show();
        }else {
            // 分享
            ShareHelper shareHelper = new ShareHelper(activity.getApplication());
            // When titlePic holds a comma-separated list, only the first entry is kept and written
            // back to the activity, so "a.jpg,b.jpg" becomes "a.jpg"; a single entry is left as it
            // is.
            if(activity.titlePic != null && !activity.titlePic.equals("")){
                String[] temp = activity.titlePic.split(",");
                if(temp.length > 1){
                    activity.titlePic = temp[0];
                }
            }
            // A null desc is replaced by a fixed placeholder description, while an empty desc is
            // passed on as it is.
            if(activity.desc != null){
                shareHelper.share(activity.title, activity.articleId, activity.shareUrl, activity.desc, activity.titlePic);
            }else{
                shareHelper.share(activity.title, activity.articleId, activity.shareUrl, "示例学堂", activity.titlePic);
            }
        }
    }
}

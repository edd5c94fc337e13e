/*
 * Checks login, marks the icon as liked, and builds the article's page address from
 * Dict.AppCenterStringUrl and the article id. It sends that address and the user name to the app
 * service, then toasts the message the service returns.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.hyphenate.easeui.common.Dict;

/**
 * Like button of an article: a signed-in user's like earns the score (ShareIntegral, type 01); a
 * guest is sent to the login screen.
 */
class LikeClickListener2 implements View.OnClickListener {
    final ArticleDisActivity activity;
    final String articleId;

    LikeClickListener2(ArticleDisActivity activity, String articleId) {
        this.activity = activity;
        this.articleId = articleId;
    }

    @Override
    public void onClick(View v) {
        if (!activity.loginInfo.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            Toast.makeText(activity.getApplicationContext(), "只有先登录才能参与点赞并获得学分！", Toast.LENGTH_LONG).show();
            return;
        }
        // The icon turns red before the call, whatever the outcome.
        activity.likeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.wx_zan_red));
        String articleUrl = Dict.AppCenterStringUrl + "/Information/InfoContentShow?infoId=" + articleId
                + "&ShowType=InfoContent";
        ServiceStatus status = activity.appService.ShareIntegral(articleId, articleUrl, "01", activity.loginInfo.getUsername());
        // A negative status means failure, and its message stays on screen longer.
        Toast.makeText(activity.getApplicationContext(), status.getMsg(),
                status.getStatus() < 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}

/*
 * Handles the like button. A user who is not logged in is sent to LoginActivity with a toast. A
 * logged-in user gets a red button and a ShareIntegral call for shareUrl, and its message is
 * toasted.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;

class LikeClickListener3 implements View.OnClickListener {
    final WxLessonActivity activity;

    LikeClickListener3(WxLessonActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (!activity.loginInfo.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            Toast.makeText(activity.getApplicationContext(), "只有先登录才能参与点赞并获得积分！", Toast.LENGTH_LONG).show();
            return;
        }
        // The icon turns red before the server answers and stays red even when the call fails.
        activity.likeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.wx_zan_red));
        //提交点赞
        ServiceStatus result = activity.appService.ShareIntegral("", activity.shareUrl, "01", activity.loginInfo.getUsername());
        // A negative status shows the message as a long toast; any other status shows it as a
        // short toast.
        if (result.getStatus() < 0) {
            Toast.makeText(activity.getApplicationContext(), result.getMsg(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


}

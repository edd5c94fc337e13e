/*
 * Handles the like button on the consultant page. It sends a praise request from the logged-in
 * user for the consultant account, then branches on the returned status. A negative status shows
 * the service message; zero re-checks the button and shows a once-per-day notice; a positive
 * status reloads the praise count into the counter view.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;
import android.widget.Toast;

import com.hyphenate.easeui.common.WXLoginInfo;
import com.daltavio.ssjywjzapp.bean.WXAppService;

class LikeClickListener implements View.OnClickListener {
    final ConsultantDisActivity activity;
    final WXAppService service;
    final WXLoginInfo loginInfo;

    LikeClickListener(ConsultantDisActivity activity, WXAppService service, WXLoginInfo loginInfo) {
        this.activity = activity;
        this.service = service;
        this.loginInfo = loginInfo;
    }

    public void onClick(View v) {
        // The status is stored on the activity rather than in a local variable, so the activity
        // keeps the latest result after the click.
        activity.userStatus = service.userPraise(loginInfo.getId(), activity.accountUserId);
        if(activity.userStatus.getStatus()<0){
            Toast.makeText(activity.getApplicationContext(), activity.userStatus.getMsg(), Toast.LENGTH_SHORT).show();
        }else {
            if(activity.userStatus.getStatus()==0){
                // Status 0 forces the button back to checked and leaves the shown count unchanged.
                activity.likeButton.setChecked(true);
                Toast.makeText(activity.getApplication(), "每天只能点赞一次哦！", Toast.LENGTH_SHORT).show();
            }else {
                activity.praiseStatus= service.getUserPraiseCount(activity.accountUserId);
                // The counter text is taken from the message of the count response, not from its
                // status.
                activity.likedNumView.setText(activity.praiseStatus.getMsg());
            }
        }
    }
}

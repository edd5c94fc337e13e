/*
 * Applies a loaded profile to the profile screen: the user is cached, then the nickname and the
 * Glide avatar are shown if the activity is still alive. Errors are ignored, and a null user
 * changes nothing.
 */
package com.daltavio.ssjywjzapp.ui;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.domain.EaseUser;
import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.R;

class UserProfileLoadCallback implements EMValueCallBack {
    final UserProfileActivity activity;

    UserProfileLoadCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object value) {
        applyUserInfo((EaseUser) value);
    }

    public void applyUserInfo(EaseUser user) {
        if (user != null) {
            AppCache.getInstance().cacheUser(user);
            // Caching happens before this check, so the profile is stored even while the screen is
            // closing.
            if (activity.isFinishing()) {
                return;
            }
            activity.nicknameView.setText(user.getNick());
            // A null or empty avatar URL loads the default drawable directly, and otherwise that
            // drawable is only the placeholder while the URL loads.
            if (!TextUtils.isEmpty(user.getAvatar())) {
                Glide.with(activity).load(user.getAvatar()).placeholder(R.drawable.em_default_avatar)
                        .into(activity.avatarView);
            } else {
                Glide.with(activity).load(R.drawable.em_default_avatar)
                        .into(activity.avatarView);
            }
        }
    }


    @Override
    public void onError(int error, String errorMsg) {

    }
}

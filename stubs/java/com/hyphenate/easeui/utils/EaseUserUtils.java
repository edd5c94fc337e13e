/**
 * Stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's UI module, not served): plain
 * Android views over the in-memory EMClient stand-in; builds its views in code.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/** User info for display: one EaseUser per user name, its nick and avatar shown in views. */
public final class EaseUserUtils {

    private static final Map<String, EaseUser> USERS = new HashMap<>();

    private EaseUserUtils() {
    }

    /** The EaseUser kept for username (made on first request; changes to it are kept). */
    public static synchronized EaseUser getUserInfo(String username) {
        // Every name gets an EaseUser here, kept in USERS, so later changes to it are seen by all
        // callers. The EaseUI kit instead asks the app's user profile provider and gives null when
        // no provider is set.
        EaseUser user = USERS.get(username);
        if (user == null) {
            user = new EaseUser(username);
            USERS.put(username, user);
        }
        return user;
    }

    /** Loads the user's avatar URL into imageView, or shows a plain round placeholder. */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        String avatar = getUserInfo(username).getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(context).load(avatar).into(imageView);
        } else {
            imageView.setImageDrawable(defaultAvatar());
        }
    }

    public static void setUserNick(String username, TextView textView) {
        if (textView != null) {
            textView.setText(getUserInfo(username).getNick());
        }
    }

    /** A grey circle that stands for a missing avatar. */
    public static ShapeDrawable defaultAvatar() {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(Color.LTGRAY);
        drawable.setIntrinsicWidth(96);
        drawable.setIntrinsicHeight(96);
        return drawable;
    }
}

/*
 * Wraps one private SharedPreferences file, opened through the application context. Every write
 * uses apply, so it reaches disk in the background but is visible to reads at once. isLogin
 * depends only on the stored id.
 */
package com.hyphenate.easeui.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.daltavio.ssjywjzapp.DemoApplication;

/**
 * The older screens' sign-in state in SharedPreferences: the user's id, account (phone number),
 * chat user name and type, and the flags of pushed messages 101/102.
 */
public class WXLoginInfo {

    private static final String PREFS = "wx_login_info";

    /**
     * Taken from the application context, so keeping a WXLoginInfo does not hold on to an
     * activity.
     */
    private final SharedPreferences prefs;

    /** Reads the state through the running application. */
    public WXLoginInfo() {
        this(DemoApplication.getInstance());
    }

    public WXLoginInfo(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores a sign-in. */
    public void save(String id, String username, String hxusername, int userType) {
        // One edit, so the four values are committed together.
        prefs.edit()
                .putString("id", id)
                .putString("username", username)
                .putString("hxusername", hxusername)
                .putInt("userType", userType)
                .apply();
    }

    /** Forgets the sign-in and the message flags. */
    public void clear() {
        // Empties the whole file, the msg101 and msg102 flags included.
        prefs.edit().clear().apply();
    }

    /** True while a user id is stored. */
    public boolean isLogin() {
        // An empty id and a missing id both count as not signed in.
        return !TextUtils.isEmpty(getId());
    }

    public String getId() {
        return prefs.getString("id", "");
    }

    public String getUsername() {
        return prefs.getString("username", "");
    }

    public String getHxusername() {
        return prefs.getString("hxusername", "");
    }

    public void setMsg101(boolean received) {
        prefs.edit().putBoolean("msg101", received).apply();
    }

    public void setMsg102(boolean received) {
        prefs.edit().putBoolean("msg102", received).apply();
    }
}

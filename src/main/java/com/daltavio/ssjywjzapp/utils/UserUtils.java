/*
 * Reads and clears the login state that other screens store in SPUtils. logout removes every key
 * in LOGIN_KEYS. Only when a token was present beforehand does it hand a LogoutEvent to
 * e.f.a.f_2.a().a(...). Every clear alias and OnError forward to logout, and opening the login
 * screen is a separate call.
 */
package com.daltavio.ssjywjzapp.utils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.ui.activity.LoginActivity;

/**
 * The login state kept in SPUtils: the tokens stored at login and the profile read from
 * user_center. logout, clearLoginInfo, clearUserInfo, clearLogin, clearUser, clearUserData,
 * clearLoginState and OnError are one operation under the names the screens use.
 */
public class UserUtils {

    /** Keys written at login, register and password reset, and from the user profile. */
    private static final String[] LOGIN_KEYS = {
            "access_token", "refresh_token", "user_uuid", "can_refer", "name", "phone", "avatar",
            "bought_course", "is_binding_alipay", "is_binding_wechat", "is_vip", "level"
    };

    private UserUtils() {
    }

    /** The access token, "" when logged out. */
    public static String getToken() {
        // A missing key reads as "", which is the value logout's wasLoggedIn check tests.
        return SPUtils.getInstance().getString("access_token", "");
    }

    public static String getAccessToken() {
        return getToken();
    }

    /** The user's phone number, "" when logged out. */
    public static String getTelephone() {
        return SPUtils.getInstance().getString("phone", "");
    }

    /**
     * Forgets the stored login and, if there was one, posts a LogoutEvent (a subscriber that
     * clears again finds nothing to clear, so no second event is posted).
     */
    public static void logout() {
        // Read before the keys are removed; afterwards the token would always be empty.
        boolean wasLoggedIn = !getToken().isEmpty();
        // Only the listed keys go; other SPUtils entries, such as the register_* region keys, are
        // kept.
        for (String key : LOGIN_KEYS) {
            SPUtils.getInstance().remove(key);
        }
        if (wasLoggedIn) {
            // Posted after the keys are gone, so a handler reading SPUtils already sees the
            // logged-out state.
            e.f.a.f_2.a().a(new LogoutEvent());
        }
    }

    public static void clearLoginInfo() {
        logout();
    }

    public static void clearUserInfo() {
        logout();
    }

    public static void clearLogin() {
        logout();
    }

    public static void clearUser() {
        logout();
    }

    public static void clearUserData() {
        logout();
    }

    public static void clearLoginState() {
        logout();
    }

    public static void OnError() {
        logout();
    }

    /** Opens the login screen. */
    public static void gotoLoginPage() {
        // logout does not call this, so a caller that wants the login screen pairs the two, as the
        // profile screen's 401 handling does.
        ActivityUtils.startActivity(LoginActivity.class);
    }
}

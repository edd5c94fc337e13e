/*
 * Lazily created singleton that holds the "user_info" private SharedPreferences. init must be
 * called with a Context before prefs is non-null.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.toast.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfoPrefs {
    private static UserInfoPrefs instance;
    private SharedPreferences prefs;

    public UserInfoPrefs() {

    }

    public static UserInfoPrefs getInstance() {
        // Creation is unsynchronized: the first caller creates the instance and later calls reuse
        // it.
        if (instance == null) {
            instance = new UserInfoPrefs();
        }
        return instance;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

}

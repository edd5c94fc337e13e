/** Stand-in for AndroidUtilCode (com.blankj:utilcode 1.x, not served): SPUtils. */
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/** Reads and writes the app's default SharedPreferences file "spUtils". */
public final class SPUtils {

    private static final String DEFAULT_NAME = "spUtils";
    private static SPUtils instance;

    private final Application app;
    private final SharedPreferences sp;

    private SPUtils(Application app) {
        this.app = app;
        this.sp = app.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
    }

    /** The instance for the running Application (made anew when the Application changes). */
    public static synchronized SPUtils getInstance() {
        Application current = Utils.getApp();
        if (instance == null || instance.app != current) {
            instance = new SPUtils(current);
        }
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** The stored string, or "" when there is none. */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}

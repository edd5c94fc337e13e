/*
 * Thin wrappers over one private SharedPreferences file named config. Every write uses commit(),
 * which writes synchronously on the calling thread, and its success result is dropped.
 */
package com.daltavio.ssjywjzapp.utils;

import android.content.Context;

public class SharedPrefs{

    public static boolean getBoolean2(Context context, String sName, boolean b){
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean(sName, b);
    }

    public static void putBoolean2(Context context, String sName, boolean b) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean(sName, b).commit();
    }

    /**
     * The default comes back only when the key is absent; a stored empty string is returned as it
     * is.
     */
    public static String getString2(Context context, String sName, String sValue){
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(sName, sValue);
    }

    public static void putString2(Context context, String sName, String sValue){
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(sName, sValue).commit();
    }

    public static void remove2(Context context, String sName) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().remove(sName).commit();
    }
}

package com.daltavio.ssjywjzapp;

import android.app.Application;

/**
 * The older screens' application: keeps the running instance and the nickname typed at sign-in,
 * and gives the older screens' toast helper its context.
 */
public class DemoApplication extends Application {
    public static String currentUserNick = "";
    private static DemoApplication instance;

    public static DemoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil.getInstance().setContext(this);
    }
}

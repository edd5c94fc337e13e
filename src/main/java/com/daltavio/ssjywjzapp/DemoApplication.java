/*
 * An Application subclass that records itself in a static field when created, so code without a
 * Context, such as AppCache, can reach the application.
 */
package com.daltavio.ssjywjzapp;

import android.app.Application;

import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

/**
 * The older screens' application: keeps the running instance and the nickname typed at sign-in.
 */
public class DemoApplication extends Application {
    /**
     * Shared across screens; it is empty, not null, until a nick is set.
     */
    public static String currentUserNick = "";
    private static DemoApplication instance;

    public static DemoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The system runs Application.onCreate before any Activity is created.
        instance = this;
        // ToastUtil builds its toasts from this context; the older screens' toasts need it set.
        ToastUtil.getInstance().setContext(this);
    }
}

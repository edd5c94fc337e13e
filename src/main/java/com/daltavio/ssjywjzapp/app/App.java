/*
 * Extends the older screens' application, so its onCreate still sets the static instance and
 * ToastUtil before starting the utility library; it also holds two values set through its setters.
 */
package com.daltavio.ssjywjzapp.app;

import com.blankj.utilcode.util.Utils;
import com.daltavio.ssjywjzapp.DemoApplication;

/**
 * The application: sets up the utility library at start and keeps what the rebate share is about.
 */
public class App extends DemoApplication {
    private int shareType;
    private String refundProjectUuid;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the instance is already set.
        Utils.init(this);
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setRefundProjectUuid(String refundProjectUuid) {
        this.refundProjectUuid = refundProjectUuid;
    }
}

/*
 * Toasts the message of a failed ServiceStatus; ExpertVoiceLoader posts it through runOnUiThread
 * when the goods request returns status 0 or below.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class ShowLoadErrorRunnable implements Runnable {
    final ExpertVoiceLoader parentLoader;
    final ServiceStatus status;

    ShowLoadErrorRunnable(ExpertVoiceLoader parentLoader, ServiceStatus serviceStatus) {
        this.parentLoader = parentLoader;
        this.status = serviceStatus;
    }

    @Override
    public void run() {
        ToastUtil.getInstance().show(status.getMsg());
    }
}

/*
 * Shows the message carried by a failed detail response as a toast, on the UI thread where
 * LoadVoiceDetailTask posts it.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class LoadVoiceDetailErrorTask implements Runnable {
    final LoadVoiceDetailTask loadTask;
    final ServiceStatus status;

    LoadVoiceDetailErrorTask(LoadVoiceDetailTask loadTask, ServiceStatus status) {
        this.loadTask = loadTask;
        this.status = status;
    }

    public void run() {
        ToastUtil.getInstance().show(status.getMsg());
    }
}

/*
 * Shows the message of a failed ServiceStatus as a toast; VoiceDetailLoader posts it with
 * runOnUiThread, so the toast is raised on the UI thread.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class LoadErrorRunnable implements Runnable{
    final VoiceDetailLoader parentLoader;
    final ServiceStatus status;

    LoadErrorRunnable(VoiceDetailLoader parentLoader, ServiceStatus serviceStatus) {
        this.parentLoader = parentLoader;
        this.status = serviceStatus;
    }

    @Override
    public void run() {
        ToastUtil.getInstance().show(status.getMsg());
    }
}

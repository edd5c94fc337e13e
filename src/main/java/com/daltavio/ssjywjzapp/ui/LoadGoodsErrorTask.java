/*
 * Shows the message carried by a failed goods response as a toast, on the UI thread where
 * LoadGoodsTask posts it.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class LoadGoodsErrorTask implements Runnable {
    final LoadGoodsTask loadTask;
    final ServiceStatus status;

    LoadGoodsErrorTask(LoadGoodsTask loadTask, ServiceStatus status) {
        this.loadTask = loadTask;
        this.status = status;
    }

    public void run() {
        ToastUtil.getInstance().show(status.getMsg());
    }
}

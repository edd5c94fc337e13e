/*
 * UI-thread runnable that GoodsBigNewsLoader posts when the banner request returns a negative
 * status; it toasts the message from that status.
 */
package com.daltavio.ssjywjzapp.emall;

import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class ShowErrorRunnable implements Runnable {

    final GoodsBigNewsLoader parent;
    final ServiceStatus status;

    ShowErrorRunnable(GoodsBigNewsLoader parentArg, ServiceStatus statusArg) {
        parent = parentArg;
        status = statusArg;
    }

    @Override
    public void run() {

        ToastUtil.getInstance().show(status.getMsg());
    }
}

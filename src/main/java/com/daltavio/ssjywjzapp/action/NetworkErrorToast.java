/*
 * Shows a fixed network-error toast through the shared ToastUtil instance each time it runs.
 */
package com.daltavio.ssjywjzapp.action;

import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class NetworkErrorToast implements Runnable {
    final ActionInfoLoader activity;

    NetworkErrorToast(ActionInfoLoader activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.getInstance().show("请检查网络后再试");
    }
}

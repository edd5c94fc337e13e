/*
 * Shows a "go back and try again" toast. WeixinPayTask posts it to the UI thread when the payment
 * service returns null.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class PayRetryToast implements Runnable {
    final WeixinPayTask parent;

    PayRetryToast(WeixinPayTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtil.getInstance().show("请返回再试一次");
    }
}

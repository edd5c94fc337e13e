/*
 * Toast telling the user Weixin is not installed and suggesting installing it or paying with
 * Alipay. WeixinPayTask posts it to the UI thread.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class WeixinNotInstalledToast implements Runnable {
    final WeixinPayTask parent;

    WeixinNotInstalledToast(WeixinPayTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtil.getInstance().show("您还没有安装微信，请先下载微信或选择支付宝支付");
    }
}

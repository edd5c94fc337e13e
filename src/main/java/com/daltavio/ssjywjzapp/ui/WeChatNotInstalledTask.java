/*
 * Posted to the UI thread when WeChat is unavailable; the toast tells the user to install WeChat
 * or pay with Alipay.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class WeChatNotInstalledTask implements Runnable {
    final WeChatPayTask wechatPayTask;

    WeChatNotInstalledTask(WeChatPayTask wechatPayTask) {
        this.wechatPayTask = wechatPayTask;
    }

    public void run() {
        ToastUtil.getInstance().show("您还没有安装微信，请先下载微信或选择支付宝支付");
    }
}

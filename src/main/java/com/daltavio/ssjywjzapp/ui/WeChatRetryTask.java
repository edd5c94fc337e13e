/*
 * Posted to the UI thread when the WeChat pay request returns no response; the toast asks the user
 * to go back and try again.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class WeChatRetryTask implements Runnable {
    final WeChatPayTask wechatPayTask;

    WeChatRetryTask(WeChatPayTask wechatPayTask) {
        this.wechatPayTask = wechatPayTask;
    }

    public void run() {
        ToastUtil.getInstance().show("请返回再试一次");
    }
}

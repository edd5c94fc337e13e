/*
 * Posted by ToCashListLoader when the first page is null or empty, showing a fixed toast through
 * ToastUtil.
 */
package com.daltavio.ssjywjzapp.action;

import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class NoCashActivityToast implements Runnable {
    final ToCashListLoader loader;

    NoCashActivityToast(ToCashListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        ToastUtil.getInstance().show("您还没有参与任何可以提现的活动");
    }
}

/*
 * Opens the order list screen on click, starting OrderListActivity from the exchange index
 * activity with no extras.
 */
package com.daltavio.ssjywjzapp.emall;

import android.content.Intent;
import android.view.View;

class OrderListClickListener implements View.OnClickListener {

    final ExchangeIndexActivity activity;

    OrderListClickListener(ExchangeIndexActivity activity) {
        this.activity = activity;
    }

    /**
     * 跳转到我的订单页面
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), OrderListActivity.class);
        activity.startActivity(intent);
    }

}

/*
 * Opens the shopping cart screen on click by starting ShoppingCartActivity from the exchange index
 * activity with no extras.
 */
package com.daltavio.ssjywjzapp.emall;

import android.content.Intent;
import android.view.View;

class ShoppingCartClickListener implements View.OnClickListener {

    final ExchangeIndexActivity activity;

    ShoppingCartClickListener(ExchangeIndexActivity activity) {
        this.activity = activity;
    }

    /**
     * 跳转到购物车页面
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), ShoppingCartActivity.class);
        activity.startActivity(intent);
    }

}

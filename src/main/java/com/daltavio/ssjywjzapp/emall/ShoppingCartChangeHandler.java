/*
 * Adapter callback for the cart screen. On data change it shows or hides the empty layout and
 * writes the formatted totals. On selection change it lets ShoppingCartBiz update the select-all
 * icon.
 */
package com.daltavio.ssjywjzapp.emall;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.emall.shoppingcart.biz.OnShoppingCartChangeListener;
import com.daltavio.ssjywjzapp.emall.shoppingcart.biz.ShoppingCartBiz;

class ShoppingCartChangeHandler implements OnShoppingCartChangeListener {

    final ShoppingCartActivity shoppingCartActivity;

    ShoppingCartChangeHandler(ShoppingCartActivity activityArg) {
        shoppingCartActivity = activityArg;
    }

    @Override
    public void onDataChange(String count, String money) {
        // Empty state comes from ShoppingCartBiz's own count, not from the count argument.
        if (ShoppingCartBiz.getGoodsCount() == 0) {
            shoppingCartActivity.showEmptyState(true);
        } else {
            shoppingCartActivity.showEmptyState(false);
        }
        // Both texts come from String.format over resource templates, filled with the money and
        // count strings passed in.
        String countMoney = String.format(shoppingCartActivity.getResources().getString(R.string.count_money), money);
        String settle = String.format(shoppingCartActivity.getResources().getString(R.string.count_goods), count);
        shoppingCartActivity.countMoneyText.setText(countMoney);
        shoppingCartActivity.settleButton.setText(settle);
    }

    @Override
    public void onSelectItem(boolean isSelectedAll) {
        ShoppingCartBiz.checkItem(isSelectedAll, shoppingCartActivity.selectAllIcon);
    }
}

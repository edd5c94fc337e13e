/*
 * Callback pair: a product id with quantity string, and a selection flag.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.biz;

public interface OnShoppingCartChangeListener {

    void onDataChange(String productId, String quantity);

    void onSelectItem(boolean isSelected);
}

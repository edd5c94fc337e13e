package com.daltavio.ssjywjzapp.server;

/**
 * JSON API of the shop and money: goods, orders, payments, addresses, coupons, events, wallet, rebates.
 */
class ShopApi {
    private final Store store;

    ShopApi(Store store) {
        this.store = store;
    }

    void register(JsonApi api) {
    }
}

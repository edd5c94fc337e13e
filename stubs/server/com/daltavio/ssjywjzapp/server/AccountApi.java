package com.daltavio.ssjywjzapp.server;

/**
 * JSON API of accounts: sign-in, registration, SMS codes, password reset, profile, regions.
 */
class AccountApi {
    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(JsonApi api) {
    }
}

package com.daltavio.ssjywjzapp.server;

/**
 * SOAP operations of the older screens' accounts: token, sign-in, registration, users.
 */
class SoapAccount {
    private final Store store;

    SoapAccount(Store store) {
        this.store = store;
    }

    void register(SoapApi api) {
    }
}

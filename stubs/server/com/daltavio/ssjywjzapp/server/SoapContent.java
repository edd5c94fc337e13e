package com.daltavio.ssjywjzapp.server;

/**
 * SOAP operations of the older screens' content: articles, audio, children, events, cash-back, score shop.
 */
class SoapContent {
    private final Store store;

    SoapContent(Store store) {
        this.store = store;
    }

    void register(SoapApi api) {
    }
}

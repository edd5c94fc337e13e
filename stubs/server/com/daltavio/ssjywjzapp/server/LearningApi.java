package com.daltavio.ssjywjzapp.server;

/**
 * JSON API of learning: ads, articles, comments, likes, lessons, courses, VIP, messages.
 */
class LearningApi {
    private final Store store;

    LearningApi(Store store) {
        this.store = store;
    }

    void register(JsonApi api) {
    }
}

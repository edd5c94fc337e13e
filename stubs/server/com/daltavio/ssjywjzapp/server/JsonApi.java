package com.daltavio.ssjywjzapp.server;

import java.util.Map;

/**
 * The JSON API (api/v1/...) of the local back end; answers in the shape {code, msg, data}.
 */
class JsonApi {
    private final Store store;

    JsonApi(Store store) {
        this.store = store;
    }

    /** One answer: the HTTP status and the JSON body. */
    static class Answer {
        final int status;
        final String body;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    Answer call(String endpoint, Map<String, String> params) {
        return new Answer(404, "{\"code\":404,\"msg\":\"no such endpoint: " + endpoint + "\"}");
    }
}

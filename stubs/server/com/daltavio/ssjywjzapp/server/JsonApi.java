package com.daltavio.ssjywjzapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The JSON API (api/v1/...) of the local back end. Each part of the API registers its endpoints;
 * most answer in the shape {code, msg, data}, code 200 for success.
 */
class JsonApi {
    /** One endpoint. */
    interface Handler {
        Answer handle(Call call);
    }

    /** One request: its parameters and the signed-in user, if any. */
    static class Call {
        final Store store;
        final Map<String, String> params;
        final String token;

        Call(Store store, Map<String, String> params, String token) {
            this.store = store;
            this.params = params;
            this.token = token;
        }

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int intParam(String name, int otherwise) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** One page (parameter page, from 1) of the list. */
        List<JsonObject> page(List<JsonObject> list, int size) {
            int from = (Math.max(1, intParam("page", 1)) - 1) * size;
            return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
        }

        /** The signed-in user; a missing or unknown token ends the call with 401. */
        JsonObject user() {
            JsonObject user = store.userOf(token);
            if (user == null) {
                throw new Unauthorized();
            }
            return user;
        }
    }

    static class Unauthorized extends RuntimeException {
    }

    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** Kept so that the server can hand it the web pages of learning content. */
    final LearningApi learning;

    JsonApi(Store store) {
        this.store = store;
        new AccountApi(store).register(this);
        learning = new LearningApi(store);
        learning.register(this);
        new ShopApi(learning).register(this);
        new UpdatePages().register(this);
    }

    void on(String endpoint, Handler handler) {
        handlers.put(endpoint, handler);
    }

    Answer call(String endpoint, Map<String, String> params, String token) {
        while (endpoint.endsWith("/")) {
            endpoint = endpoint.substring(0, endpoint.length() - 1);
        }
        Handler handler = handlers.get(endpoint);
        if (handler == null) {
            int slash = endpoint.indexOf('/');
            handler = slash < 0 ? null : handlers.get(endpoint.substring(0, slash) + "/*");
        }
        if (handler == null) {
            return Answer.json(404, "Not Found", "{\"code\":404,\"msg\":\"no such endpoint: " + endpoint + "\"}");
        }
        try {
            synchronized (store) {
                return handler.handle(new Call(store, params, token));
            }
        } catch (Unauthorized e) {
            return Answer.json(401, "Unauthorized", "{\"code\":401,\"msg\":\"Unauthorized\"}");
        }
    }

    /** A success: {code: 200, msg, data}; the status line's reason phrase is msg too. */
    static Answer ok(String msg, Object data) {
        return answer(200, msg, data);
    }

    /** An HTTP 200 answer {code, msg, data} with another code, which some screens read. */
    static Answer answer(int code, String msg, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", Store.GSON.toJsonTree(data));
        return Answer.json(200, msg, body.toString());
    }

    /** A refusal: HTTP status 400 (or as given) with {code, msg}; the reason phrase is msg. */
    static Answer fail(int status, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", status);
        body.addProperty("msg", msg);
        return Answer.json(status, msg, body.toString());
    }
}

/*
 * Lets tests reach into a running local server: revoke a token, read a stored user, or call the
 * JSON API directly with a token. Store reads lock the store and hand back copies.
 */
package com.daltavio.ssjywjzapp.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Test-only access to a running local server: revokes a token, reads what the server stored, and
 * calls its JSON API directly.
 */
public final class ServerAccess {
    private ServerAccess() {
    }

    /** Makes a token unknown, as when it expires. */
    public static void revoke(LocalServer server, String token) {
        // Later calls with this token are then answered as for an unknown token.
        server.store.revoke(token);
    }

    /** The stored user with this phone. */
    public static JsonObject user(LocalServer server, String phone) {
        // Locking the store keeps the read from running at the same time as the server's writes;
        // the deep copy keeps later changes on either side apart, and an unknown phone makes this
        // throw a NullPointerException.
        synchronized (server.store) {
            return server.store.users.get(phone).deepCopy();
        }
    }

    /** The body of an endpoint's answer; params are name, value, name, value ... */
    public static JsonObject call(LocalServer server, String endpoint, String token, String... params) {
        Map<String, String> map = new HashMap<>();
        // Reads name and value pairs; a trailing name without a value is skipped because i + 1
        // must stay inside the array, and a repeated name keeps its last value.
        for (int i = 0; i + 1 < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        // The answer body must be a JSON object; any other body makes getAsJsonObject throw.
        return new JsonParser().parse(server.jsonApi.call(endpoint, map, token).body).getAsJsonObject();
    }
}

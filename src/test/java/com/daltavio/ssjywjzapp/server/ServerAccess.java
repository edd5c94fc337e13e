package com.daltavio.ssjywjzapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Test-only access to a running local server: issues a token for a seeded user (as sign-in does),
 * reads what the server stored, and calls its JSON API directly.
 */
public final class ServerAccess {
    private ServerAccess() {
    }

    /** A new token for the seeded user with this phone. */
    public static String token(LocalServer server, String phone) {
        return server.store.issueToken(server.store.users.get(phone));
    }

    /** Makes a token unknown, as when it expires. */
    public static void revoke(LocalServer server, String token) {
        server.store.revoke(token);
    }

    /** The stored user with this phone. */
    public static JsonObject user(LocalServer server, String phone) {
        synchronized (server.store) {
            return server.store.users.get(phone).deepCopy();
        }
    }

    /** The body of an endpoint's answer; params are name, value, name, value ... */
    public static JsonObject call(LocalServer server, String endpoint, String token, String... params) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        return new JsonParser().parse(server.jsonApi.call(endpoint, map, token).body).getAsJsonObject();
    }

    /**
     * Serves user_center (the stored user) and getCourseListByType (the seeded courses on sale)
     * where the server has no handler of its own for them yet: they belong to the account and
     * learning parts of the API, which the shop screens call on their way.
     */
    public static void serveMissing(LocalServer server) {
        if (call(server, "user_center", null).get("code").getAsInt() == 404) {
            server.jsonApi.on("user_center", c -> {
                JsonObject user = c.user().deepCopy();
                user.remove("password");
                return JsonApi.ok("success", user);
            });
        }
        if (call(server, "getCourseListByType", null).get("code").getAsInt() == 404) {
            JsonArray courses = new JsonArray();
            for (JsonElement course : Store.seed("shop.json").getAsJsonObject().getAsJsonArray("courses")) {
                if (course.getAsJsonObject().get("course_type_id").getAsInt() == 1) {
                    courses.add(course);
                }
            }
            server.jsonApi.on("getCourseListByType", c -> JsonApi.ok("success", courses));
        }
    }
}

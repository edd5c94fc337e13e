package com.daltavio.ssjywjzapp.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The local back end's shared data, in memory: the users (by phone), the tokens issued to them
 * and the SMS codes sent to phones. Each part of the API keeps its own other data; seed data comes from stubs/server/data.
 */
class Store {
    static final Gson GSON = new Gson();

    final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> tokens = new LinkedHashMap<>();
    /** The last SMS code sent to each phone number, as {type, code}: what its owner reads in the SMS. */
    final Map<String, String[]> smsCodes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store() {
        for (JsonElement user : seed("users.json").getAsJsonArray()) {
            users.put(user.getAsJsonObject().get("phone").getAsString(), user.getAsJsonObject());
        }
    }

    /** Reads a seed file of stubs/server/data. */
    static JsonElement seed(String name) {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/data/" + name), StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, JsonElement.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a new SMS code of the type (what it is asked for) to the phone: keeps it for the check. */
    void sendSmsCode(String phone, String type) {
        smsCodes.put(phone, new String[] {type, String.format(Locale.ROOT, "%06d", random.nextInt(1000000))});
    }

    /** Whether code is the one last sent to phone for this type; a matching code is used up. */
    boolean takeSmsCode(String phone, String type, String code) {
        String[] sent = smsCodes.get(phone);
        return sent != null && sent[0].equals(type) && sent[1].equals(code) && smsCodes.remove(phone) != null;
    }

    /** Issues a new token for the user. */
    synchronized String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** The user a token was issued to, or null. */
    synchronized JsonObject userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Makes a token unknown, as when it expires. */
    synchronized void revoke(String token) {
        tokens.remove(token);
    }
}

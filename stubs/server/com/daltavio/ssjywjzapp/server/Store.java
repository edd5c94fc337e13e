package com.daltavio.ssjywjzapp.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The local back end's shared data, in memory: the users (by phone), the tokens issued to them,
 * the SMS codes sent to phones and the uploaded files. Each part of the API keeps its own other
 * data; seed data comes from stubs/server/data.
 */
class Store {
    static final Gson GSON = new Gson();

    final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> tokens = new LinkedHashMap<>();
    /** The last SMS code sent to each phone number, as {type, code}: what its owner reads in the SMS. */
    final Map<String, String[]> smsCodes = new LinkedHashMap<>();
    /** Uploaded files (avatars) by path. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store() {
        for (JsonElement user : seed("users.json").getAsJsonArray()) {
            users.put(user.getAsJsonObject().get("phone").getAsString(), user.getAsJsonObject());
        }
    }

    /** The user with this uuid, or null. */
    JsonObject user(String uuid) {
        for (JsonObject user : users.values()) {
            if (user.get("uuid").getAsString().equals(uuid)) {
                return user;
            }
        }
        return null;
    }

    /** Reads a seed file of stubs/server/data. */
    static JsonElement seed(String name) {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/data/" + name), StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, JsonElement.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds a new user with nothing bought or earned and no membership (it ends when the account
     * starts); the caller adds what its form has more.
     */
    JsonObject addUser(String phone, String password, String name, String province, String city, String county) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        JsonObject user = new JsonObject();
        user.addProperty("uuid", "u-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("name", name);
        user.addProperty("avatar", "");
        user.addProperty("level", 1);
        user.addProperty("can_refer", 0);
        user.addProperty("end_vip", now);
        user.addProperty("bought_course", "");
        user.addProperty("can_use_score", 0);
        user.addProperty("can_use_money", "0.00");
        user.addProperty("is_binding_alipay", 0);
        user.addProperty("is_binding_wechat", 0);
        user.addProperty("province_id", province);
        user.addProperty("city_id", city);
        user.addProperty("county_id", county);
        user.addProperty("created_at", now);
        users.put(phone, user);
        return user;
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

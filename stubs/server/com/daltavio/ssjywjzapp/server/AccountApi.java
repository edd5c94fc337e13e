package com.daltavio.ssjywjzapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * JSON API of accounts: sign-in, registration, SMS codes, password reset, profile, regions.
 * Sign-in, registration and reset answer a bare object {access_token, refresh_token} or
 * {message}, SMS codes {status, result}, as the screens read them through ApiClient; the rest
 * answer {code, msg, data}. No SMS can be sent: the codes stay in the Store, where
 * LocalServer.smsCode lets a test read them.
 */
class AccountApi {
    private static final int SMS_REGISTER = 1;
    private static final int SMS_RESET = 2;

    private final Store store;
    private final JsonArray provinces;
    private final JsonArray cities;
    private final JsonArray counties;

    AccountApi(Store store) {
        this.store = store;
        JsonObject regions = Store.seed("regions.json").getAsJsonObject();
        provinces = regions.getAsJsonArray("provinces");
        cities = regions.getAsJsonArray("cities");
        counties = regions.getAsJsonArray("counties");
    }

    void register(JsonApi api) {
        api.on("user/login", this::login);
        api.on("getSmsCode", this::sendSmsCode);
        api.on("user/register", this::registerUser);
        api.on("user/resetPassword", this::resetPassword);
        api.on("user_center", call -> JsonApi.ok("success", profile(call.user())));
        api.on("user_update", this::updateUser);
        api.on("getProvinces", call -> JsonApi.ok("success", provinces));
        api.on("getCities", call -> JsonApi.ok("success", select(cities, "province_id", call.param("province_id"))));
        api.on("getCounties", call -> JsonApi.ok("success", countiesOf(call.param("city_id"))));
    }

    private Answer login(JsonApi.Call call) {
        JsonObject user = store.users.get(call.param("phone"));
        if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
            return message(422, "账号或密码错误");
        }
        return tokens(user);
    }

    private Answer sendSmsCode(JsonApi.Call call) {
        String phone = call.param("phone");
        int type = call.intParam("type", 0);
        String refused = null;
        if (!phone.matches("1\\d{10}")) {
            refused = "手机号码格式不正确";
        } else if (type == SMS_REGISTER && store.users.containsKey(phone)) {
            refused = "该手机号已注册";
        } else if (type == SMS_RESET && !store.users.containsKey(phone)) {
            refused = "该手机号未注册";
        } else if (type != SMS_REGISTER && type != SMS_RESET) {
            refused = "验证码类型错误";
        }
        JsonObject body = new JsonObject();
        if (refused != null) {
            body.addProperty("status", "error");
            body.addProperty("result", refused);
        } else {
            store.sendSmsCode(phone, String.valueOf(type));
            body.addProperty("status", "success");
            body.addProperty("result", "验证码已发送");
        }
        return Answer.json(200, "OK", body.toString());
    }

    private Answer registerUser(JsonApi.Call call) {
        String phone = call.param("phone");
        if (store.users.containsKey(phone)) {
            return message(422, "该手机号已注册");
        }
        if (call.param("password").isEmpty()) {
            return message(422, "请输入密码");
        }
        JsonObject county = find(countiesOf(call.param("city_id")), "county_id", call.param("county_id"));
        if (county == null || !county.get("province_id").getAsString().equals(call.param("province_id"))) {
            return message(422, "请选择地区");
        }
        if (!store.takeSmsCode(phone, String.valueOf(SMS_REGISTER), call.param("sms_code"))) {
            return message(422, "验证码错误");
        }
        JsonObject user = store.addUser(phone, call.param("password"), "", call.param("province_id"),
                call.param("city_id"), call.param("county_id"));
        user.addProperty("area_name", call.param("area_name"));
        return tokens(user);
    }

    private Answer resetPassword(JsonApi.Call call) {
        String phone = call.param("phone");
        JsonObject user = store.users.get(phone);
        if (user == null) {
            return message(422, "该手机号未注册");
        }
        if (call.param("password").isEmpty()) {
            return message(422, "请输入密码");
        }
        if (!store.takeSmsCode(phone, String.valueOf(SMS_RESET), call.param("sms_code"))) {
            return message(422, "验证码错误");
        }
        user.addProperty("password", call.param("password"));
        return tokens(user);
    }

    private Answer updateUser(JsonApi.Call call) {
        JsonObject user = call.user();
        String name = call.param("name").trim();
        if (name.isEmpty()) {
            return JsonApi.fail(422, "name required");
        }
        user.addProperty("name", name);
        return JsonApi.ok("修改成功", null);
    }

    private Answer tokens(JsonObject user) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", store.issueToken(user));
        body.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        return Answer.json(200, "OK", body.toString());
    }

    private static Answer message(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return Answer.json(status, message, body.toString());
    }

    /** The user as user_center shows it: every field but the password. */
    private static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        return profile;
    }

    /** The counties of a city, each with its city's and province's ids and names. */
    private JsonArray countiesOf(String cityId) {
        JsonArray result = new JsonArray();
        JsonObject city = find(cities, "city_id", cityId);
        if (city == null) {
            return result;
        }
        JsonObject province = find(provinces, "province_id", city.get("province_id").getAsString());
        for (JsonElement county : select(counties, "city_id", cityId)) {
            JsonObject row = county.getAsJsonObject().deepCopy();
            row.addProperty("city_name", city.get("city_name").getAsString());
            row.add("province_id", province.get("province_id"));
            row.add("province_name", province.get("province_name"));
            result.add(row);
        }
        return result;
    }

    private static JsonArray select(JsonArray rows, String key, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get(key).getAsString().equals(value)) {
                result.add(row);
            }
        }
        return result;
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        JsonArray found = select(rows, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }
}

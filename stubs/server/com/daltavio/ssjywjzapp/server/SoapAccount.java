package com.daltavio.ssjywjzapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * SOAP operations of the older screens' accounts: token, sign-in, registration, users and their
 * chat profiles, praise of consultants, class rosters.
 * The users are the JSON API's users (Store.users, by phone) with the older screens' fields
 * added: chat account (hx_username, hx_password), user_type, parent_type, pic, the children
 * (students, in the shape the screens read) and a consultant's card. The dictionary (regions,
 * grades, parent types), schools and classes are seeded from data/soap_account.json. Operations that answer a status
 * answer the JSON array [status, msg]; status 0 is a refusal.
 */
class SoapAccount {
    /** The first entry of each pick list, which the forms take as "nothing chosen". */
    private static final String PICK = "请选择";

    private final Store store;
    private final Set<String> appTokens = new HashSet<>();
    /** Dictionary entries by parent id, and each entry's parent. */
    private final Map<String, JsonArray> dict = new LinkedHashMap<>();
    private final Map<String, String> parents = new HashMap<>();
    private final Map<String, String> names = new HashMap<>();
    private final Map<String, JsonArray> schools = new LinkedHashMap<>();
    private final JsonArray classes;
    /** "phone:type" of codes that were validated and not yet used. */
    private final Set<String> verified = new HashSet<>();
    /** Praise given: "fromUserId toUserId date"; and the praise each user got. */
    private final Set<String> praises = new HashSet<>();
    private final Map<String, Integer> praiseCounts = new HashMap<>();

    SoapAccount(Store store) {
        this.store = store;
        JsonObject seed = Store.seed("soap_account.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> list : seed.getAsJsonObject("dict").entrySet()) {
            dict.put(list.getKey(), list.getValue().getAsJsonArray());
            for (JsonElement entry : list.getValue().getAsJsonArray()) {
                parents.put(text(entry, "Id"), list.getKey());
                names.put(text(entry, "Id"), text(entry, "Name"));
            }
        }
        for (Map.Entry<String, JsonElement> list : seed.getAsJsonObject("schools").entrySet()) {
            schools.put(list.getKey(), list.getValue().getAsJsonArray());
            for (JsonElement school : list.getValue().getAsJsonArray()) {
                names.put(text(school, "Id"), text(school, "Name"));
            }
        }
        classes = seed.getAsJsonArray("classes");
        for (JsonElement c : classes) {
            names.put(text(c, "Id"), text(c, "Name"));
        }
        for (Map.Entry<String, JsonElement> wx : seed.getAsJsonObject("users").entrySet()) {
            JsonObject user = store.users.get(wx.getKey());
            if (user != null) {
                JsonObject fields = wx.getValue().getAsJsonObject();
                JsonArray students = new JsonArray();
                for (JsonElement s : fields.remove("students").getAsJsonArray()) {
                    students.add(student(s.getAsJsonObject(), user));
                }
                for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                    user.add(field.getKey(), field.getValue());
                }
                user.add("students", students);
            }
        }
    }

    void register(SoapApi api) {
        api.on("QueryToken", this::queryToken);
        on(api, "Login", true, this::login);
        on(api, "GetUserJPushTag", true, this::jpushTags);
        on(api, "GetMatchUserList", true, this::matchUsers);
        on(api, "SendSMSValidateCode", true, this::sendCode);
        on(api, "ValidateSMSCode", true, this::validateCode);
        on(api, "RegFamilyMembers", true, this::registerFamily);
        on(api, "UpdateUsers", true, this::updateUser);
        on(api, "GetStudent", true, this::getStudent);
        on(api, "GetUserInfo", false, p -> {
            JsonObject user = store.users.get(p.get("username"));
            return user == null ? "" : profile(user).toString();
        });
        on(api, "GetDictListByParentId", false, p -> pickList(dict.get(p.get("parentId"))));
        on(api, "GetSchoolListByAreaxId", false, p -> pickList(schools.get(p.get("areaxId"))));
        on(api, "GetClassListBySchoolId", false, p -> {
            JsonArray found = new JsonArray();
            for (JsonElement c : classes) {
                if (text(c, "SchoolId").equals(p.get("schoolId")) && text(c, "Grade").equals(p.get("gradeId"))) {
                    found.add(c);
                }
            }
            return pickList(found);
        });
        // The chat screens' operations, which ask for no token.
        api.on("GetUserInfoByHXusername", p -> {
            JsonObject user = byHx(p.get("hxusername"));
            return user == null ? "" : profile(user).toString();
        });
        api.on("GetUsersListByHXUsernames", this::profiles);
        api.on("GetFamilyMembersListByHXUsernames", this::profiles);
        api.on("GetConsultantByHXUsername", p -> {
            JsonObject user = byHx(p.get("hxUsername"));
            if (user == null || !user.has("consultant")) {
                return status(-1, "没有找到顾问信息");
            }
            JsonObject card = profile(user, "UserId", "uuid");
            for (Map.Entry<String, JsonElement> field : user.getAsJsonObject("consultant").entrySet()) {
                card.add(field.getKey(), field.getValue());
            }
            return status(1, card.toString());
        });
        api.on("GetUserPraiseCount", p -> status(1, String.valueOf(praiseCounts.getOrDefault(p.get("userId"), 0))));
        api.on("UserPraise", p -> {
            String to = p.getOrDefault("toUserId", "");
            if (to.isEmpty() || !praises.add(p.get("fromUserId") + " " + to + " " + LocalDate.now())) {
                return status(0, "每天只能点赞一次哦！");
            }
            praiseCounts.merge(to, 1, Integer::sum);
            return status(1, "点赞成功");
        });
        api.on("GetStudentListByClassID", this::classRoster);
    }

    /**
     * Registers an operation that needs a token from QueryToken. Without a known token a status
     * operation answers status 0 (the app then drops its token), another one no result at all.
     */
    private void on(SoapApi api, String name, boolean hasStatus, SoapApi.Operation operation) {
        api.on(name, p -> appTokens.contains(p.get("token")) ? operation.handle(p)
                : hasStatus ? status(0, "令牌无效，请重试") : null);
    }

    private String queryToken(Map<String, String> p) {
        if (!"School_App_Android".equals(p.get("grant_type"))) {
            return null;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        appTokens.add(token);
        return token;
    }

    private String login(Map<String, String> p) {
        JsonObject user = store.users.get(p.get("username"));
        if (user == null || !text(user, "password").equals(p.get("password"))) {
            return status(0, "用户名或密码错误");
        }
        if (!text(wx(user), "user_type").equals(p.get("userType"))) {
            return status(0, "该账号不能在此登录");
        }
        return status(1, profile(user, "HXPassword", "hx_password").toString());
    }

    /** The push tags of a user: its type, its county and its children's grades and classes. */
    private String jpushTags(Map<String, String> p) {
        JsonObject user = store.user(p.get("userId"));
        if (user == null) {
            return status(0, "用户不存在");
        }
        Set<String> tags = new LinkedHashSet<>();
        tags.add(text(user, "user_type").equals("2") ? "consultant" : "family");
        if (user.has("county_id")) {
            tags.add("area_" + text(user, "county_id"));
        }
        for (JsonElement s : wx(user).getAsJsonArray("students")) {
            tags.add("grade_" + text(s, "Grade"));
            if (!text(s, "ClassID").isEmpty()) {
                tags.add("class_" + text(s, "ClassID"));
            }
        }
        return status(1, String.join(",", tags));
    }

    private String matchUsers(Map<String, String> p) {
        String pattern = p.getOrDefault("patternStr", "").trim();
        JsonArray found = new JsonArray();
        for (JsonObject user : store.users.values()) {
            if (!pattern.isEmpty() && (text(user, "phone").contains(pattern) || text(user, "name").contains(pattern))) {
                found.add(profile(user));
            }
        }
        return found.size() == 0 ? status(0, "没有匹配的用户") : status(1, found.toString());
    }

    /** Sends a new code: type 1 for a new account, type 2 to reset a known account's password. */
    private String sendCode(Map<String, String> p) {
        String tel = p.getOrDefault("tel", "");
        String type = p.get("codeType");
        if (!tel.matches("1\\d{10}")) {
            return status(0, "手机号不正确");
        } else if ("1".equals(type) && store.users.containsKey(tel)) {
            return status(0, "该手机号已注册");
        } else if ("2".equals(type) && !store.users.containsKey(tel)) {
            return status(0, "该手机号未注册");
        } else if (!"1".equals(type) && !"2".equals(type)) {
            return status(0, "验证码类型不正确");
        }
        store.sendSmsCode(tel, type);
        return status(1, "验证码已发送，请查收短信");
    }

    /** A right code is used up; the phone counts as verified for its type. */
    private String validateCode(Map<String, String> p) {
        String tel = p.get("tel");
        if (!store.takeSmsCode(tel, p.get("codeType"), p.get("validateCode"))) {
            return status(0, "验证码错误");
        }
        verified.add(tel + ":" + p.get("codeType"));
        return status(1, "验证成功");
    }

    /** Registers a family member and the child: needs the phone verified by a type 1 code. */
    private String registerFamily(Map<String, String> p) {
        JsonObject data = Store.GSON.fromJson(p.get("jsonData"), JsonObject.class);
        String phone = text(data, "UserAccount");
        if (store.users.containsKey(phone)) {
            return status(0, "该手机号已注册");
        } else if (!verified.remove(phone + ":1")) {
            return status(0, "请先验证手机号");
        } else if (text(data, "UserPassword").isEmpty() || text(data, "UserName").isEmpty()) {
            return status(0, "请填写完整的注册信息");
        }
        String county = text(data, "Areax");
        String city = parents.getOrDefault(county, "");
        JsonObject user = store.addUser(phone, text(data, "UserPassword"), text(data, "UserName"),
                parents.getOrDefault(city, ""), city, county);
        user.addProperty("parent_type", text(data, "ParentType"));
        JsonArray students = new JsonArray();
        students.add(student(data, user));
        wx(user).add("students", students);
        return status(1, "注册成功");
    }

    /** Changes the password, name or picture of the account named by UserAccount. */
    private String updateUser(Map<String, String> p) {
        JsonObject data = Store.GSON.fromJson(p.get("jsonData"), JsonObject.class);
        JsonObject user = store.users.get(text(data, "UserAccount"));
        if (user == null) {
            return status(0, "用户不存在");
        }
        String[][] fields = {{"UserPassword", "password"}, {"UserName", "name"}, {"Pic", "pic"}};
        for (String[] field : fields) {
            if (data.has(field[0])) {
                user.addProperty(field[1], text(data, field[0]));
            }
        }
        return status(1, "修改成功");
    }

    /** The profiles of the known users among comma-separated chat user names. */
    private String profiles(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (String name : p.getOrDefault("hxUsernames", "").split(",")) {
            JsonObject user = byHx(name.trim());
            if (user != null) {
                list.add(profile(user));
            }
        }
        return list.toString();
    }

    /** The children of a class, each with the profile of its parent, as the add-contact screen lists them. */
    private String classRoster(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonObject user : store.users.values()) {
            for (JsonElement s : wx(user).getAsJsonArray("students")) {
                if (text(s, "ClassID").equals(p.get("classId"))) {
                    JsonObject row = profile(user);
                    row.addProperty("StudentName", text(s, "StudentName"));
                    row.addProperty("ParentTypeName", names.getOrDefault(text(user, "parent_type"), ""));
                    list.add(row);
                }
            }
        }
        return list.size() == 0 ? status(-1, "没有找到班级") : status(1, list.toString());
    }

    private String getStudent(Map<String, String> p) {
        for (JsonObject user : store.users.values()) {
            for (JsonElement s : wx(user).getAsJsonArray("students")) {
                if (text(s, "Id").equals(p.get("id"))) {
                    return status(1, s.toString());
                }
            }
        }
        return status(0, "孩子信息不存在");
    }

    /** A child in the shape the screens read, from the form's (or the seed's) fields. */
    private JsonObject student(JsonObject data, JsonObject family) {
        JsonObject s = new JsonObject();
        s.addProperty("Id", data.has("Id") ? text(data, "Id") : "stu-" + UUID.randomUUID().toString().substring(0, 8));
        s.addProperty("FamilyID", text(family, "uuid"));
        s.addProperty("StudentName", text(data, "StudentName"));
        s.addProperty("Sex", text(data, "Sex"));
        s.addProperty("Grade", text(data, "Grade"));
        s.addProperty("GradeId", text(data, "Grade"));
        s.addProperty("GradeName", names.getOrDefault(text(data, "Grade"), ""));
        s.addProperty("Areax", text(data, "Areax"));
        s.addProperty("Areax1", parents.getOrDefault(text(data, "Areax"), ""));
        s.addProperty("Areax2", parents.getOrDefault(parents.getOrDefault(text(data, "Areax"), ""), ""));
        for (String[] field : new String[][] {{"SchoolId", "SchoolName"}, {"ClassID", "ClassName"}}) {
            s.addProperty(field[0], text(data, field[0]));
            s.addProperty(field[1], names.getOrDefault(text(data, field[0]), ""));
        }
        return s;
    }

    /** The user with the older screens' fields, filled in for users made by the JSON API. */
    private JsonObject wx(JsonObject user) {
        if (!user.has("hx_username")) {
            user.addProperty("hx_username", "hx" + text(user, "phone"));
            user.addProperty("hx_password", UUID.randomUUID().toString().substring(0, 8));
            user.addProperty("user_type", 1);
            user.addProperty("pic", "");
        }
        if (!user.has("students")) {
            user.add("students", new JsonArray());
        }
        return user;
    }

    /** A user as the screens read it, with extra fields given as (key, user field) pairs. */
    private JsonObject profile(JsonObject user, String... extra) {
        wx(user);
        JsonObject o = new JsonObject();
        o.addProperty("Id", text(user, "uuid"));
        o.addProperty("UserAccount", text(user, "phone"));
        o.addProperty("UserName", text(user, "name"));
        o.addProperty("HXUsername", text(user, "hx_username"));
        o.addProperty("Pic", text(user, "pic"));
        o.add("UserType", user.get("user_type"));
        o.addProperty("ParentType", text(user, "parent_type"));
        o.addProperty("Integral", text(user, "can_use_score"));
        for (int i = 0; i + 1 < extra.length; i += 2) {
            o.addProperty(extra[i], text(user, extra[i + 1]));
        }
        return o;
    }

    private JsonObject byHx(String hxUsername) {
        for (JsonObject user : store.users.values()) {
            if (text(wx(user), "hx_username").equals(hxUsername)) {
                return user;
            }
        }
        return null;
    }

    /** A pick list: "请选择" first, then the entries (Id, Name); [] when there are none. */
    private static String pickList(JsonArray entries) {
        JsonArray list = new JsonArray();
        if (entries != null && entries.size() > 0) {
            JsonObject none = new JsonObject();
            none.addProperty("Id", "");
            none.addProperty("Name", PICK);
            list.add(none);
            for (JsonElement e : entries) {
                JsonObject entry = new JsonObject();
                entry.addProperty("Id", text(e, "Id"));
                entry.addProperty("Name", text(e, "Name"));
                list.add(entry);
            }
        }
        return list.toString();
    }

    private static String status(int status, String msg) {
        JsonArray answer = new JsonArray();
        answer.add(status);
        answer.add(msg);
        return answer.toString();
    }

    private static String text(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}

package com.daltavio.ssjywjzapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * SOAP operations of the older screens' chat: the service's profiles of chat users (by chat user
 * name), the consultant card and its praise, and the class rosters the add-contact screen lists.
 * Seeded from data/chat.json.
 */
class SoapChat {
    private final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    private final Map<String, JsonObject> classes = new LinkedHashMap<>();
    /** Praise given: "fromUserId toUserId date". */
    private final Set<String> praises = new HashSet<>();
    private final Map<String, Integer> praiseCounts = new LinkedHashMap<>();

    SoapChat() {
        JsonObject seed = Store.seed("chat.json").getAsJsonObject();
        for (JsonElement profile : seed.getAsJsonArray("profiles")) {
            profiles.put(profile.getAsJsonObject().get("HXUsername").getAsString(), profile.getAsJsonObject());
        }
        for (JsonElement room : seed.getAsJsonArray("classes")) {
            classes.put(room.getAsJsonObject().get("ClassID").getAsString(), room.getAsJsonObject());
        }
    }

    void register(SoapApi api) {
        api.on("GetUserInfoByHXusername", p -> {
            JsonObject profile = profiles.get(p.getOrDefault("hxusername", ""));
            return profile == null ? "" : card(profile).toString();
        });
        api.on("GetUsersListByHXUsernames", p -> cards(p.get("hxUsernames")));
        api.on("GetFamilyMembersListByHXUsernames", p -> cards(p.get("hxUsernames")));
        api.on("GetConsultantByHXUsername", p -> {
            JsonObject profile = profiles.get(p.getOrDefault("hxUsername", ""));
            if (profile == null || profile.get("UserType").getAsInt() != 2) {
                return status(-1, "没有找到顾问信息");
            }
            return status(1, profile.toString());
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
        api.on("GetStudentListByClassID", p -> {
            JsonObject room = classes.get(p.getOrDefault("classId", ""));
            if (room == null) {
                return status(-1, "没有找到班级");
            }
            JsonArray list = new JsonArray();
            for (JsonElement student : room.getAsJsonArray("students")) {
                JsonObject row = student.getAsJsonObject().deepCopy();
                JsonObject profile = profiles.get(row.get("HXUsername").getAsString());
                row.addProperty("UserName", profile == null ? "" : profile.get("UserName").getAsString());
                row.addProperty("Pic", profile == null ? "" : profile.get("Pic").getAsString());
                list.add(row);
            }
            return status(1, list.toString());
        });
    }

    /** The public part of a profile. */
    private static JsonObject card(JsonObject profile) {
        JsonObject card = new JsonObject();
        for (String key : new String[]{"Id", "HXUsername", "UserName", "UserAccount", "UserType", "Pic"}) {
            card.add(key, profile.get(key));
        }
        return card;
    }

    /** The cards of the known users among comma-separated chat user names. */
    private String cards(String hxUsernames) {
        JsonArray list = new JsonArray();
        for (String name : (hxUsernames == null ? "" : hxUsernames).split(",")) {
            JsonObject profile = profiles.get(name.trim());
            if (profile != null) {
                list.add(card(profile));
            }
        }
        return list.toString();
    }

    /** The [status, message] answer the app's status calls read. */
    private static String status(int status, String message) {
        JsonArray answer = new JsonArray();
        answer.add(status);
        answer.add(message);
        return answer.toString();
    }
}

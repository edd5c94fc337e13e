package com.daltavio.ssjywjzapp.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's releases (seeded from versions.json, newest last): the version checks of both
 * generations (Gen A's xml/appcheckupdate.html, Gen B's api/v1/android_update_version and the
 * site root the version-check library requests) and the APK files to download (download/...).
 */
class UpdatePages {
    private static final String HOST = "https://www.edu-app.example";

    private final List<JsonObject> releases = new ArrayList<>();

    UpdatePages() {
        for (JsonElement release : Store.seed("versions.json").getAsJsonArray()) {
            releases.add(release.getAsJsonObject());
        }
    }

    void register(Pages pages) {
        pages.on("/xml/appcheckupdate.html", (path, params) -> json(latestA()));
        pages.on("/", (path, params) -> "/".equals(path) ? json(latestA()) : notFound(path));
        pages.on("/download/", (path, params) -> {
            JsonObject release = byFile(path.substring("/download/".length()));
            return release == null ? notFound(path)
                    : new Answer(200, "OK", "application/vnd.android.package-archive", content(release));
        });
    }

    void register(JsonApi api) {
        api.on("android_update_version", call -> {
            int version = call.intParam("version", 0);
            JsonObject latest = latest();
            boolean forced = false;
            for (JsonObject release : releases) {
                forced |= release.get("versionCode").getAsInt() > version && release.get("force").getAsBoolean();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("update", latest.get("versionCode").getAsInt() > version ? "Yes" : "No");
            data.put("new_version", latest.get("versionName").getAsString());
            data.put("apk_file_url", url(latest));
            data.put("update_log", latest.get("log").getAsString());
            data.put("target_size", String.valueOf(latest.get("size").getAsInt()));
            data.put("new_md5", md5(content(latest)));
            data.put("constraint", forced ? 1 : 0);
            return JsonApi.ok("success", data);
        });
    }

    private JsonObject latest() {
        return releases.get(releases.size() - 1);
    }

    /** Gen A's answer: the newest version name, what is new, force flags and the APK's URL. */
    private JsonObject latestA() {
        JsonObject latest = latest();
        String force = latest.get("force").getAsBoolean() ? "1" : "0";
        JsonObject answer = new JsonObject();
        answer.addProperty("version", latest.get("versionName").getAsString());
        answer.addProperty("description", latest.get("log").getAsString());
        answer.addProperty("is_force_update", force);
        answer.addProperty("is_must_update", force);
        answer.addProperty("apkurl", url(latest));
        return answer;
    }

    private JsonObject byFile(String file) {
        for (JsonObject release : releases) {
            if (release.get("file").getAsString().equals(file)) {
                return release;
            }
        }
        return null;
    }

    private static String url(JsonObject release) {
        return HOST + "/download/" + release.get("file").getAsString();
    }

    /** The release's file: its name line repeated to its size in bytes. */
    static String content(JsonObject release) {
        String line = "ssjywjz " + release.get("versionName").getAsString() + " ("
                + release.get("versionCode").getAsInt() + ")\n";
        StringBuilder text = new StringBuilder();
        int size = release.get("size").getAsInt();
        while (text.length() < size) {
            text.append(line);
        }
        return text.substring(0, size);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Answer json(JsonObject body) {
        return Answer.json(200, "OK", body.toString());
    }

    /** The same answer as for a path nobody registered ("/" is registered for the root only). */
    private static Answer notFound(String path) {
        return new Answer(404, "Not Found", "text/html; charset=utf-8",
                "<html><body><h3>Not found: " + SoapApi.escape(path) + "</h3></body></html>");
    }
}

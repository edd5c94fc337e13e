/*
 * Each public method only picks the form fields and passes them to post as alternating key and
 * value strings. post returns a cold Observable, so nothing is sent until subscription and each
 * new subscription sends the request again. target rewrites the host, read drains the response
 * stream, and the final JSON parse decides between success and error.
 */
package com.daltavio.ssjywjzapp.response;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * The account requests of the login, register and password screens as RxJava Observables. Each
 * one POSTs a form when subscribed and emits the JSON object the server answers, whatever the
 * HTTP status, so the screens can show the server's message; no answer or a body that is not a
 * JSON object is an error. When the system property {@code app.server} is set, the request goes
 * there, keeping the URL's path and query.
 */
public class ApiClient {

    /**
     * Only static methods; the class is never instantiated.
     */
    private ApiClient() {
    }

    /** Logs in with phone and password; the answer holds access_token and refresh_token. */
    public static Observable<JSONObject> login(Type type, String url, String phone, String password) {
        return post(type, url, "phone", phone, "password", password);
    }

    /** Asks for an SMS code of the given type (1 register, 2 reset password). */
    public static Observable<JSONObject> request(Type type, String url, String phone, int smsType) {
        // This overload sends exactly what sendSmsCode sends.
        return sendSmsCode(type, url, phone, smsType);
    }

    /** Registers a user; the answer holds access_token and refresh_token. */
    public static Observable<JSONObject> request(Type type, String url, String phone, String password,
            String smsCode, String provinceId, String cityId, String countyId, String areaName) {
        return post(type, url, "phone", phone, "password", password, "sms_code", smsCode,
                "province_id", provinceId, "city_id", cityId, "county_id", countyId, "area_name", areaName);
    }

    /** Sets a new password; the answer holds access_token and refresh_token. */
    public static Observable<JSONObject> resetPassword(Type type, String url, String phone, String password,
            String smsCode) {
        return post(type, url, "phone", phone, "password", password, "sms_code", smsCode);
    }

    /** Asks for an SMS code of the given type (1 register, 2 reset password). */
    public static Observable<JSONObject> sendSmsCode(Type type, String url, String phone, int smsType) {
        return post(type, url, "phone", phone, "type", String.valueOf(smsType));
    }

    /**
     * keyValues must have an even length, since each key's value is read at i + 1; an odd count
     * fails inside the callable and reaches the subscriber as an error.
     */
    private static Observable<JSONObject> post(Type type, final String url, final String... keyValues) {
        // This check runs when post is called, not on subscription, so a wrong type throws before
        // any Observable exists.
        if (type != JSONObject.class) {
            throw new IllegalArgumentException("ApiClient answers JSONObject only, not " + type);
        }
        return Observable.fromCallable(new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                StringBuilder form = new StringBuilder();
                // Example: ("phone", "138 1", "type", "1") becomes "phone=138+1&type=1", because
                // URLEncoder turns a space into "+".
                for (int i = 0; i < keyValues.length; i += 2) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    // A null value is sent as an empty string, so the key still reaches the
                    // server.
                    String value = keyValues[i + 1] == null ? "" : keyValues[i + 1];
                    form.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                            .append(URLEncoder.encode(value, "UTF-8"));
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(target(url)).openConnection();
                // A connect or read that takes longer than 15 s becomes a SocketTimeoutException,
                // delivered as the Observable's error.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
                int code = conn.getResponseCode();
                // At status 400 and above the body comes from the error stream, so the server's
                // JSON error message still reaches the subscriber. A null error stream reads as
                // "", which then fails the JSON parse.
                String body = read(code >= 400 ? conn.getErrorStream() : conn.getInputStream());
                conn.disconnect();
                try {
                    return new JSONObject(body);
                } catch (Exception e) {
                    // The error message carries the status and the raw body, e.g. an HTML page
                    // behind a 502 gives "HTTP 502: not a JSON object: <html>...".
                    throw new IOException("HTTP " + code + ": not a JSON object: " + body, e);
                }
            }
        });
    }

    private static String target(String url) throws IOException {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // The trailing slash is dropped because getFile already starts with "/", which would
        // otherwise leave a double slash.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + new URL(url).getFile();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.write(chunk, 0, n);
        }
        in.close();
        // The body is always decoded as UTF-8, whatever charset the response declares.
        return buf.toString("UTF-8");
    }
}

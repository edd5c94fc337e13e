/**
 * Stand-in for OkGo's PostRequest (com.lzy.okgo.request.PostRequest, OkGo 3.x, not served), under
 * the obfuscated name the callers cast to. Sends a form-encoded POST with HttpURLConnection on a
 * background thread and delivers the result to the callback on the main thread, keeping answers
 * in an in-memory cache as the cache mode asks. When the system property {@code app.server} is
 * set (e.g. {@code http://127.0.0.1:8765}), the request goes there, keeping the URL's path and
 * query.
 */
package e.e.a.n;

import android.os.Handler;
import android.os.Looper;

import e.e.a.d.a;
import e.e.a.e.b_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class f_2<T> {
    /**
     * OkGo's default timeouts are 60 seconds; this stub uses 15 for both connect and read.
     */
    private static final int TIMEOUT_MS = 15000;
    /** Cached answers by cache key: {code, reason phrase, body}. */
    private static final Map<String, String[]> CACHE = new HashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "okgo-standin");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final String url;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;
    private String cacheKey;
    private b_2 cacheMode = b_2.NO_CACHE;

    public f_2(String url) {
        this.url = url;
    }

    public f_2<T> tag(Object tag) {
        // The tag is only stored and never read here, so it cannot cancel the request as OkGo's
        // tag can.
        this.tag = tag;
        return this;
    }

    /** Adds a form field; replaces an earlier value of the key unless isReplace is false. */
    public f_2<T> params(String key, String value, boolean... isReplace) {
        List<String> values = params.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value == null ? "" : value);
        return this;
    }

    public f_2<T> params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public f_2<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public f_2<T> cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public f_2<T> cacheMode(b_2 cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /** Sends the request; the callback's result methods run on the main thread. */
    public <R> void execute(final a<R> callback) {
        // OkGo calls onStart on the main thread; here it runs on whatever thread calls execute.
        callback.onStart(this);
        final String key = cacheKey != null ? cacheKey : url + "?" + formBody();
        final b_2 mode = cacheMode;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (mode == b_2.FIRST_CACHE_THEN_REQUEST) {
                    deliverCache(callback, key);
                }
                int code = -1;
                String message = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(target(url)).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                    OutputStream out = conn.getOutputStream();
                    out.write(formBody().getBytes("UTF-8"));
                    out.close();
                    code = conn.getResponseCode();
                    // The status line arrives as ISO-8859-1 chars; OkHttp reads it as UTF-8.
                    message = conn.getResponseMessage() == null ? null : new String(
                            conn.getResponseMessage().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    String body = read(code >= 400 ? conn.getErrorStream() : conn.getInputStream());
                    conn.disconnect();
                    // OkGo treats only 404 and statuses from 500 up as errors and hands other
                    // statuses, such as 401, to convertResponse and onSuccess; this stub fails
                    // every status outside 200 to 299, so a 401 goes to the error callback with a
                    // null body.
                    if (code < 200 || code >= 300) {
                        throw new IOException("HTTP " + code + " " + message);
                    }
                    R result = callback.convertResponse(body);
                    if (mode != b_2.NO_CACHE) {
                        synchronized (CACHE) {
                            CACHE.put(key, new String[] {String.valueOf(code), message, body});
                        }
                    }
                    final e.e.a.m.f_2<R> response = new e.e.a.m.f_2<>(result, code, message, null);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.b(response);
                        }
                    });
                } catch (Exception e) {
                    if (mode == b_2.REQUEST_FAILED_READ_CACHE && deliverCache(callback, key)) {
                        return;
                    }
                    final e.e.a.m.f_2<R> response = new e.e.a.m.f_2<>(null, code, message, e);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(response);
                        }
                    });
                }
            }
        });
    }

    /** Converts and posts the cached answer of key, if there is one that converts. */
    private static <R> boolean deliverCache(final a<R> callback, String key) {
        String[] entry;
        synchronized (CACHE) {
            entry = CACHE.get(key);
        }
        if (entry == null) {
            return false;
        }
        try {
            R result = callback.convertResponse(entry[2]);
            final e.e.a.m.f_2<R> response = new e.e.a.m.f_2<>(result, Integer.parseInt(entry[0]), entry[1], null);
            post(new Runnable() {
                @Override
                public void run() {
                    callback.c(response);
                }
            });
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private String formBody() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, List<String>> param : params.entrySet()) {
                for (String value : param.getValue()) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(value, "UTF-8"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /** The URL to connect to: the given one, or app.server with the URL's path and query. */
    private static String target(String url) throws IOException {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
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
        return buf.toString("UTF-8");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

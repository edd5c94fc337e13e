/** Stand-in for afinal's FinalHttp (net.tsz.afinal, not served). */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL to a file with HttpURLConnection on a background thread and reports onStart,
 * onLoading (at most every 200 ms, and once at the end), then onSuccess(file) or onFailure to the
 * callback on the main thread. When the system property app.server is set (e.g.
 * http://127.0.0.1:8765), the request goes there, keeping the URL's path and query.
 */
public class FinalHttp {
    private static final int TIMEOUT_MS = 20000;
    private static final long LOADING_INTERVAL_MS = 200;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Nothing is returned, whereas afinal's download returns an HttpHandler through which the
     * transfer can be stopped.
     */
    public void download(final String url, final String target,
                         final AjaxCallBack<File> callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(url, new File(target), callBack);
            }
        }, "FinalHttp-download").start();
    }

    private void fetch(String url, final File file, final AjaxCallBack<File> callBack) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) target(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                fail(callBack, new IOException("HTTP " + status), status,
                        connection.getResponseMessage());
                return;
            }
            final long count = connection.getContentLengthLong();
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            long current = 0;
            long lastReport = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= LOADING_INTERVAL_MS) {
                        lastReport = now;
                        loading(callBack, count, current);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            loading(callBack, count < 0 ? current : count, current);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(file);
                }
            });
        } catch (IOException e) {
            fail(callBack, e, 0, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void loading(final AjaxCallBack<File> callBack, final long count, final long current) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(count, current);
            }
        });
    }

    private void fail(final AjaxCallBack<File> callBack, final Throwable t, final int errorNo,
                      final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, errorNo, message);
            }
        });
    }

    /** The URL to fetch: on app.server, when set, with the given URL's path and query. */
    private static URL target(String url) throws IOException {
        URL given = new URL(url);
        // Redirecting to the app.server property is not something afinal does; this stub reads the
        // property on every request.
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            return given;
        }
        String file = given.getFile().isEmpty() ? "/" : given.getFile();
        return new URL(server.replaceAll("/+$", "") + file);
    }
}

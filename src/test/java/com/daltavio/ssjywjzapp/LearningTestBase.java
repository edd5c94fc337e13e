/*
 * Adds to AppTestBase the main screen with its feed loaded and two readers: one finds the address
 * a WebView loaded, the other posts a form to the server with an optional bearer token and returns
 * the raw body, even for error statuses.
 */
package com.daltavio.ssjywjzapp;

import android.view.View;
import android.webkit.WebView;

import com.daltavio.ssjywjzapp.ui.activity.MainActivity;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the learning tests share: the main screen with its home feed loaded, and reading the
 * server's answers and pages.
 */
public abstract class LearningTestBase extends AppTestBase {

    /** The main screen once the home feed shows its grade courses. */
    protected static MainActivity home() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ninth grade's title is used as the marker that the feed has loaded; after 5 s
        // without it, the main screen is returned anyway.
        runUntil(() -> text(main, R.id.grade_nine_main_title).length() > 0, 5000);
        return main;
    }

    /** The address the first WebView under the view loaded. */
    protected static String loadedUrl(View view) {
        // Depth-first search in child order; a WebView that has not loaded anything gives null,
        // and the search moves on to the next child.
        if (view instanceof WebView) {
            return shadowOf((WebView) view).getLastLoadedUrl();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String url = loadedUrl(((android.view.ViewGroup) view).getChildAt(i));
                if (url != null) {
                    return url;
                }
            }
        }
        return null;
    }

    /** The body the server answers to a POST of the form (with the token, if given). */
    protected static String fetch(String url, String token, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Writing a body makes this a POST; an empty form writes zero bytes but is still posted.
        conn.setDoOutput(true);
        if (token != null) {
            conn.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // At status 400 or above getInputStream throws, so the error stream is read to keep the
        // server's message.
        InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Bytes are collected first and decoded once, so multi-byte UTF-8 characters are never
        // split.
        for (int b; (b = in.read()) >= 0; ) {
            body.write(b);
        }
        return body.toString("UTF-8");
    }
}

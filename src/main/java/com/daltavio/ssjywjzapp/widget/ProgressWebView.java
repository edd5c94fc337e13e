/*
 * Adds a horizontal ProgressBar as a child of the WebView and installs a WebChromeClient that
 * copies page progress into it. The two setters restyle the bar afterwards.
 */
package com.daltavio.ssjywjzapp.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top that fills while a page loads and hides when done.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setMax(100);
        // Full width and 5 pixels high; setProgressbarHeight can change the height later.
        addView(progressbar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5));
        // This client drives the bar. A caller that sets another WebChromeClient replaces it, and
        // the bar then stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressbar.setProgress(newProgress);
                // Progress runs from 0 to 100, matching setMax(100). For example, 40 shows the bar
                // 40 percent full, 100 hides it, and a later value below 100 shows it again.
                progressbar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public void setProgressbarDrawable(Drawable drawable) {
        progressbar.setProgressDrawable(drawable);
    }

    public void setProgressbarHeight(int height) {
        ViewGroup.LayoutParams params = progressbar.getLayoutParams();
        // Works because addView gave the bar its LayoutParams; the height is in pixels.
        params.height = height;
        progressbar.setLayoutParams(params);
    }
}

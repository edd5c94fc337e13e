/*
 * Callers go from with(...) to a Builder, and createAgentWeb makes the WebView at once: it wraps
 * the WebView in a FrameLayout with the optional progress bar, fits the clients and the download
 * listener, and adds the frame to the given parent. ready() or go(url) then applies the
 * WebSettings, which the ready flag limits to a single time, and go also loads the page. The
 * Builder's options are copied into final fields when the AgentWeb is made, so Builder calls after
 * createAgentWeb change nothing. fileCallback holds at most one pending chooser callback, which
 * uploadFileResult or onDestroy clears.
 */
package com.just.agentweb;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * Stand-in for AgentWeb (com.just.agentweb, not served): builds an android.webkit.WebView into
 * the parent ViewGroup the app gives (with its LayoutParams), with a thin progress bar on top, the
 * app's WebViewClient/WebChromeClient behind {@link DefaultWebClient} and a chrome client of its
 * own, an error view for failed main pages, downloads through the system DownloadManager and the
 * page's file chooser. http(s) URLs go to the server named by the system property
 * {@code app.server} when it is set (path and query kept).
 */
public class AgentWeb {

    /** How strictly the WebView is locked down. */
    public enum SecurityType {
        /** Removes the JavaScript bridges old WebViews expose and file-URL cross access. */
        strict
    }

    private static final int FILE_CHOOSER_REQUEST = 0x254;
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF2483D9;

    final Activity activity;
    private final Fragment fragment;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private final int errorLayout;
    private final int errorClickId;
    private final SecurityType securityType;
    private final boolean parallelDownload;
    final boolean interceptUnknownScheme;
    final DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    private View errorView;
    private ValueCallback<Uri[]> fileCallback;
    private long lastDownload = -1;
    private boolean ready;

    public static Builder with(Activity activity) {
        return new Builder(activity, null);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity(), fragment);
    }

    private AgentWeb(Builder b) {
        activity = b.activity;
        fragment = b.fragment;
        errorLayout = b.errorLayout;
        errorClickId = b.errorClickId;
        securityType = b.securityType;
        parallelDownload = b.parallelDownload;
        interceptUnknownScheme = b.interceptUnknownScheme;
        openOtherPageWays = b.openOtherPageWays;

        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.indicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            if (Build.VERSION.SDK_INT >= 21) {
                indicator.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
            }
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height,
                    Gravity.TOP));
        } else {
            indicator = null;
        }
        webView.setWebViewClient(new DefaultWebClient(this, b.webViewClient));
        webView.setWebChromeClient(new ChromeClient(b.webChromeClient));
        webView.setDownloadListener(new Downloads());
        if (b.parent != null) {
            if (b.layoutParams != null) {
                b.parent.addView(frame, b.layoutParams);
            } else {
                b.parent.addView(frame);
            }
        }
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** A back key goes back in the page history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Gives the page the files picked in the chooser it opened. */
    public void uploadFileResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_REQUEST && fileCallback != null) {
            ValueCallback<Uri[]> callback = fileCallback;
            fileCallback = null;
            callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        }
    }

    /** The WebView made. */
    public final class WebCreator {
        public WebView get() {
            return webView;
        }
    }

    /** The WebView's part of the host's lifecycle. */
    public final class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        /** Stops loading, takes the view out of its parent and destroys the WebView. */
        public void onDestroy() {
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) frame.getParent();
            if (parent != null) {
                parent.removeView(frame);
            }
            fileCallback = null;
            webView.destroy();
        }
    }

    /** The built AgentWeb before its first page. */
    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /** Applies the WebSettings. */
        public PreAgentWeb ready() {
            agentWeb.applySettings();
            return this;
        }

        /** Loads the page (on the server set by app.server, if set). */
        public AgentWeb go(String url) {
            agentWeb.applySettings();
            agentWeb.webView.loadUrl(toServer(url));
            return agentWeb;
        }
    }

    /** Collects what the app asks for, then makes the WebView. */
    public static final class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private int indicatorColor = DEFAULT_INDICATOR_COLOR;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private int errorLayout;
        private int errorClickId = -1;
        private SecurityType securityType;
        private boolean parallelDownload;
        private boolean interceptUnknownScheme;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;

        Builder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** Shows a thin progress bar over the top of the page while it loads. */
        public Builder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public Builder defaultProgressBarColor() {
            indicatorColor = DEFAULT_INDICATOR_COLOR;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        /** Layout shown over a main page that failed; a click on clickId (-1: anywhere) reloads. */
        public Builder setMainFrameErrorView(int layoutRes, int clickId) {
            errorLayout = layoutRes;
            errorClickId = clickId;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        /** Lets a new download start while an earlier one is still running. */
        public Builder openParallelDownload() {
            parallelDownload = true;
            return this;
        }

        /** The system DownloadManager draws its own notification, so the icon is not shown. */
        public Builder setNotifyIcon(int iconRes) {
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        /** Links of a scheme no installed app takes are dropped instead of failing in the page. */
        public Builder interceptUnkownScheme() {
            interceptUnknownScheme = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /**
     * The URL on the server named by the system property app.server (scheme, host and port
     * replaced, path and query kept) for http(s) URLs; any other URL, or any URL when the
     * property is not set, as given.
     */
    static String toServer(String url) {
        String server = System.getProperty("app.server");
        if (url == null || server == null || server.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return url;
        }
        Uri base = Uri.parse(server);
        return uri.buildUpon().scheme(base.getScheme()).encodedAuthority(base.getEncodedAuthority()).build()
                .toString();
    }

    private void applySettings() {
        if (ready) {
            return;
        }
        ready = true;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (securityType == SecurityType.strict) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    /** Covers the page with the error layout; a click on it hides it and reloads. */
    void showErrorView() {
        if (errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            View clickable = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            if (clickable != null) {
                clickable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errorView.setVisibility(View.GONE);
                        webView.reload();
                    }
                });
            }
            frame.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /** Passes page events to the app's chrome client, drives the progress bar, opens the file chooser. */
    private final class ChromeClient extends WebChromeClient {
        private final WebChromeClient client;

        ChromeClient(WebChromeClient client) {
            this.client = client != null ? client : new WebChromeClient();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator != null) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            client.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            client.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            client.onReceivedIcon(view, icon);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            if (client.onShowFileChooser(view, callback, params)) {
                return true;
            }
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
            }
            fileCallback = callback;
            Intent intent = params.createIntent();
            try {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, FILE_CHOOSER_REQUEST);
                } else {
                    activity.startActivityForResult(intent, FILE_CHOOSER_REQUEST);
                }
            } catch (RuntimeException e) {
                fileCallback = null;
                return false;
            }
            return true;
        }
    }

    /** Hands downloads the page starts to the system DownloadManager. */
    private final class Downloads implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                    long contentLength) {
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            if (manager == null) {
                return;
            }
            if (!parallelDownload && lastDownload != -1 && running(manager, lastDownload)) {
                Toast.makeText(activity, "已有文件正在下载", Toast.LENGTH_SHORT).show();
                return;
            }
            String name = URLUtil.guessFileName(url, contentDisposition, mimeType);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(toServer(url)))
                    .setMimeType(mimeType)
                    .setTitle(name)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, name);
            lastDownload = manager.enqueue(request);
            Toast.makeText(activity, "开始下载 " + name, Toast.LENGTH_SHORT).show();
        }

        private boolean running(DownloadManager manager, long id) {
            Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
            if (cursor == null) {
                return false;
            }
            try {
                if (!cursor.moveToFirst()) {
                    return false;
                }
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                return status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
                        || status == DownloadManager.STATUS_PAUSED;
            } finally {
                cursor.close();
            }
        }
    }
}

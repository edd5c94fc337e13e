/*
 * Unlike AgentWeb's own client, which lets the WebView load http and https links as they are, this
 * one passes them through AgentWeb.toServer and loads the rewritten address whenever it differs
 * from the original.
 */
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb, not served): the WebViewClient the
 * WebView really gets. It passes each event on to the app's client first; then http(s) links go to
 * the server set by {@code app.server} (if set), links of other schemes open another app (asking
 * first when {@link OpenOtherPageWays#ASK}) or are swallowed when no app takes them, and a failed
 * main page shows the error view.
 */
public class DefaultWebClient extends WebViewClient {

    /** How a link for another app is opened. */
    public enum OpenOtherPageWays {
        /** Ask the user before leaving for the other app. */
        ASK
    }

    private final AgentWeb agentWeb;
    private final WebViewClient client;

    DefaultWebClient(AgentWeb agentWeb, WebViewClient client) {
        this.agentWeb = agentWeb;
        this.client = client != null ? client : new WebViewClient();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (client.shouldOverrideUrlLoading(view, request)) {
            return true;
        }
        return handle(view, request.getUrl().toString());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (client.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        return handle(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        client.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        client.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        client.onLoadResource(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        client.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            agentWeb.showErrorView();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        client.onReceivedError(view, errorCode, description, failingUrl);
        if (failingUrl != null && failingUrl.equals(view.getUrl())) {
            agentWeb.showErrorView();
        }
    }

    private boolean handle(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        if (scheme.equals("http") || scheme.equals("https")) {
            String target = AgentWeb.toServer(url);
            if (!target.equals(url)) {
                view.loadUrl(target);
                return true;
            }
            return false;
        }
        if (scheme.equals("about") || scheme.equals("file") || scheme.equals("data")
                || scheme.equals("javascript") || scheme.equals("blob")) {
            return false;
        }
        final Activity activity = agentWeb.activity;
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            // No app takes it: swallowed when asked to intercept, else left to the WebView.
            return agentWeb.interceptUnknownScheme;
        }
        // Any way other than ASK opens the other app at once. AgentWeb's enum also has a DISALLOW
        // way that keeps such links from leaving the page, but this enum has no such value.
        if (agentWeb.openOtherPageWays == OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(activity)
                    .setMessage("您需要离开当前页面并打开其他应用吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            open(activity, intent);
                        }
                    })
                    .show();
        } else {
            open(activity, intent);
        }
        return true;
    }

    private static void open(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // the app went away between the check and the click
        }
    }
}

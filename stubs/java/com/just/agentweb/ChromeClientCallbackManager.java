package com.just.agentweb;

import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's ChromeClientCallbackManager (com.just.agentweb, not served): holds the
 * title callback type the app implements.
 */
public class ChromeClientCallbackManager {

    /** Told the title of the page a WebView has loaded. */
    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}

/** Stand-in for Umeng analytics (com.umeng.analytics, not served): collects nothing and sends nothing. */
package com.umeng.analytics;

import android.content.Context;

/** Page-session and event reporting; there is no collection server, so every call does nothing. */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}

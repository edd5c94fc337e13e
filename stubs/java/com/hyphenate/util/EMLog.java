/**
 * Stand-in for the Easemob (Hyphenate) IM SDK's util package (com.hyphenate.util, not served).
 */
package com.hyphenate.util;

import android.util.Log;

/** SDK log: writes to Android's log. */
public final class EMLog {

    private EMLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

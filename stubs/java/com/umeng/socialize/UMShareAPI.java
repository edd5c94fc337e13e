/** Stand-in for Umeng share's UMShareAPI (com.umeng.socialize, not served). */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * The real one finishes a share when the target app returns to the activity; no target app is ever
 * started here (see ShareAction), so no share is waiting for a result and both calls have nothing
 * to do.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Takes the result of a target app's activity; none is ever started, so it is ignored. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops what the activity left behind; nothing is kept per activity. */
    public void release() {
    }
}

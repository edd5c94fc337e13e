/**
 * Stand-in for JPush (cn.jpush.android.api, not served): there is no push server, so nothing is
 * received; tags are kept in memory.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Push session calls and tag setting. */
public final class JPushInterface {

    /** Intent extra holding a push message's custom JSON. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static Set<String> tags = Collections.emptySet();

    private JPushInterface() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** The tags set last: those the push server would send this device's messages by. */
    public static Set<String> getTags() {
        return tags;
    }

    /** Replaces the device's tags and reports success to callback (if any). */
    public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
        tags = newTags == null ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
        if (callback != null) {
            callback.gotResult(0, null, tags);
        }
    }
}

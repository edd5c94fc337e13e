/**
 * Stand-in for JPush (cn.jpush.android.api, not served): there is no push server, so a message or
 * a notification tap arrives only through {@link #deliver}, the push console's send; tags are kept
 * in memory.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Push session calls and tag setting. */
public final class JPushInterface {

    /** Broadcast action of a received custom message. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";

    /** Broadcast action of a notification the user tapped. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    /** Intent extra holding a custom message's text. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    /** Intent extra holding a push message's custom JSON. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static Set<String> tags = Collections.emptySet();

    private JPushInterface() {
    }

    /**
     * These do nothing in this stub, whereas JPush's onResume and onPause record the session for
     * its usage statistics.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /**
     * What a send from the push console does: broadcasts action (a custom message or a tapped
     * notification) with the message text and extras JSON to the app's registered receivers, as
     * the push service does.
     */
    public static void deliver(Context context, String action, String message, String extras) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName())
                .putExtra(EXTRA_MESSAGE, message).putExtra(EXTRA_EXTRA, extras));
    }

    /** The tags set last: those the push server would send this device's messages by. */
    public static Set<String> getTags() {
        return tags;
    }

    /** Replaces the device's tags and reports success to callback (if any). */
    public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
        tags = newTags == null ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
        // In this stub the callback runs at once, on the calling thread, with code 0. JPush
        // answers later, on another thread, after its server has taken the tags.
        if (callback != null) {
            callback.gotResult(0, null, tags);
        }
    }
}

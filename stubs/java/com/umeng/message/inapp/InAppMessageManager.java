/**
 * Stand-in for Umeng push in-app messages (com.umeng.message.inapp, not served): there is no push
 * server, so no card message is ever available.
 */
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Shows card messages pushed from the Umeng server; with none to show, a card closes at once. */
public final class InAppMessageManager {

    private static InAppMessageManager instance;

    private InAppMessageManager() {
    }

    public static synchronized InAppMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new InAppMessageManager();
        }
        return instance;
    }

    /** No card is shown for label; the callback is told on the main thread that it closed. */
    public void showCardMessage(Activity activity, String label,
                                final IUmengInAppMsgCloseCallback callback) {
        if (callback == null) {
            return;
        }
        // The label is never looked at, unlike the real manager, which uses it to pick the card to
        // show.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onClose();
            }
        });
    }
}

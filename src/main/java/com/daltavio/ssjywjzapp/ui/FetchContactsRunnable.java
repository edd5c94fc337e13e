/*
 * Runs the blocking server fetch of robot contacts off the UI thread and reports through the given
 * callback. The callback is invoked on this worker thread, so it has to post its own work to the
 * UI thread.
 */
package com.daltavio.ssjywjzapp.ui;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContact;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

class FetchContactsRunnable implements Runnable {
    final RobotsActivity activity;
    final EMValueCallBack callback;

    FetchContactsRunnable(RobotsActivity activity, EMValueCallBack callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<EMContact> robotUsernames = EMClient.getInstance().getRobotsFromServer();
            callback.onSuccess(robotUsernames);
        } catch (HyphenateException e) {
            e.printStackTrace();
            // On failure only the error code and the exception text go to onError, and no list is
            // delivered.
            callback.onError(e.getErrorCode(), e.toString());
        }
    }
}

/*
 * Receives the robot list from the SDK fetch on whatever thread delivers it and hands it to the
 * activity's UI thread. There RobotsLoadSuccessRunnable or RobotsLoadErrorRunnable updates the
 * views, and both reach the activity through this callback's field.
 */
package com.daltavio.ssjywjzapp.ui;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMContact;

import java.util.List;

class FetchContactsCallback implements EMValueCallBack {
    final RobotsActivity activity;

    FetchContactsCallback(RobotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object value) {
        postRobots((List<EMContact>) value);
    }

    public void postRobots(List<EMContact> value) {
        activity.runOnUiThread(new RobotsLoadSuccessRunnable(this, value));
    }


    @Override
    public void onError(int error, String errorMsg) {
        activity.runOnUiThread(new RobotsLoadErrorRunnable(this));
    }
}

/*
 * A ResultCallback for MainActivity that ignores both success and error, for calls whose outcome
 * needs no response.
 */
package com.daltavio.ssjywjzapp.fragment;

import com.daltavio.ssjywjzapp.callback.ResultCallback;

class SilentCallback extends ResultCallback {

    final MainActivity activity;

    SilentCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(String msg) {

    }
}

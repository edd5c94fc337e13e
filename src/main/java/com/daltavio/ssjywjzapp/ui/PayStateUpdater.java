/*
 * Runs on the UI thread after VoiceDetailLoader has stored selectedListBean, and shows either the
 * pay layout or the audio layout according to the purchase flag.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

class PayStateUpdater implements Runnable{

    PayStateUpdater(VoiceDetailLoader voiceDetailLoader) {
        this.loader = voiceDetailLoader;
    }

    final VoiceDetailLoader loader;

    @Override
    public void run() {
        loader.activity.seekPosition = loader.activity.selectedListBean.getIsPayed();
        // Only a flag of 1 means paid; any other value, such as 0, shows the pay layout and hides
        // the audio layout.
        if (loader.activity.seekPosition != 1) {
            loader.activity.payLayout.setVisibility(View.VISIBLE);
            loader.activity.audioViewLayout.setVisibility(View.GONE);
        } else if (loader.activity.seekPosition == 1) {
            loader.activity.payLayout.setVisibility(View.GONE);
            loader.activity.audioViewLayout.setVisibility(View.VISIBLE);
        }
    }
}

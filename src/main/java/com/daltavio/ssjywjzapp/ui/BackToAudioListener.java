package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.view.View;

import com.daltavio.ssjywjzapp.fragment.FragmentAudio;

/**
 * Back button: opens the audio screen and closes this one.
 */
class BackToAudioListener implements View.OnClickListener {
    final AudioUnpayActivity activity;

    BackToAudioListener(AudioUnpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Relies on FragmentAudio.activity being set; if it is null this throws.
        activity.startActivity(new Intent(activity, FragmentAudio.activity.getClass()));

        activity.finish();
    }
}

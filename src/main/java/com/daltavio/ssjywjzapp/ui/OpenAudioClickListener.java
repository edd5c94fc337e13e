package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.view.View;

import com.daltavio.ssjywjzapp.fragment.FragmentAudio;

/**
 * Opens the activity class of FragmentAudio.activity and then closes this screen.
 */
class OpenAudioClickListener implements View.OnClickListener {
    final AudioUnpayOtherActivity activity;

    OpenAudioClickListener(AudioUnpayOtherActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // This needs FragmentAudio.activity to be non-null, because its runtime class is the
        // target of the intent.
        activity.startActivity(new Intent(activity, FragmentAudio.activity.getClass()));
        activity.finish();
    }
}

/*
 * Toggles playback and the button icon. Pausing keeps the position and shows the play icon.
 * Starting shows the stop icon and calls startProgressTimer on every start, resumes included.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

import com.daltavio.ssjywjzapp.R;

class PlayPauseClickListener2 implements View.OnClickListener {
    final AudioUnpayOtherActivity activity;

    PlayPauseClickListener2(AudioUnpayOtherActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.mediaPlayer.isPlaying()) {
            activity.playPauseButton.setImageResource(R.drawable.ease_video_play_btn_small_nor);
            activity.mediaPlayer.pause();
        } else {
            activity.playPauseButton.setImageResource(R.drawable.stop_nor);
            activity.mediaPlayer.start();
            activity.startProgressTimer();
        }
    }
}

/*
 * Toggles the activity's MediaPlayer between playing and paused and keeps the button icon in step
 * with it: the play icon while paused, the stop icon while playing.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

import com.daltavio.ssjywjzapp.R;

class PlayPauseClickListener implements View.OnClickListener{

    final AudioUnpayActivity activity;

    PlayPauseClickListener(AudioUnpayActivity audioUnpayActivity) {
        this.activity = audioUnpayActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mediaPlayer.isPlaying()){
            activity.playPauseButton.setImageResource(R.drawable.ease_video_play_btn_small_nor);
            activity.mediaPlayer.pause();
        }else{
            activity.playPauseButton.setImageResource(R.drawable.stop_nor);
            activity.mediaPlayer.start();
            // Every start, including a resume after a pause, calls startProgressTimer on the
            // activity.
            activity.startProgressTimer();
         }
    }
}

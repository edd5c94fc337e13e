/*
 * When a track ends, makes the player ready to play the same voiceUrl again from the start. It
 * clears playStatus, rewinds the seek bar, shows the play icon, re-prepares the track and cancels
 * the progress task.
 */
package com.daltavio.ssjywjzapp.ui;

import android.media.MediaPlayer;
import android.text.format.DateUtils;

import com.daltavio.ssjywjzapp.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioUnpayOtherActivity activity;

    PlaybackCompletionListener(AudioUnpayOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        AudioUnpayOtherActivity.playStatus = 0;
        // reset returns the player to the idle state, which setDataSource requires.
        activity.mediaPlayer.reset();
        activity.seekBar.setProgress(0);
        activity.playPauseButton.setImageResource(R.drawable.ease_video_play_btn_small_nor);
        try {
            activity.mediaPlayer.setDataSource(activity.voiceUrl);
            activity.mediaPlayer.prepare();
            // Duration in ms times 0.001, e.g. 185000 gives 185 as the seek bar maximum.
            int i = (int) (activity.mediaPlayer.getDuration() * 0.001);
            activity.seekBar.setMax(i);
            activity.timeText.setText(DateUtils.formatElapsedTime(activity.mediaPlayer.getDuration() / 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity.progressTask != null) {
            activity.progressTask.cancel();
        }
    }
}

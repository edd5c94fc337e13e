/*
 * When playback ends, rewinds the audio screen. It resets the shared mediaState to 0, resets the
 * player, zeros the seek bar and shows the play icon. It then prepares voiceUrl again so the next
 * tap can play from the start, and cancels the progress task.
 */
package com.daltavio.ssjywjzapp.ui;

import android.media.MediaPlayer;
import android.text.format.DateUtils;

import com.daltavio.ssjywjzapp.R;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioUnpayActivity activity;

    AudioCompletionListener(AudioUnpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        AudioUnpayActivity.mediaState = 0;
        // reset returns the MediaPlayer to its idle state, which setDataSource requires.
        activity.mediaPlayer.reset();
        activity.seekBar.setProgress(0);
        activity.playPauseButton.setImageResource(R.drawable.ease_video_play_btn_small_nor);
        try {
            activity.mediaPlayer.setDataSource(activity.voiceUrl);
            activity.mediaPlayer.prepare(); // might be time consuming
            // The duration is in milliseconds and the seek bar max is set in whole seconds: 125400
            // ms becomes 125.
            int max_duration = (int) (activity.mediaPlayer.getDuration() * 0.001);
            activity.seekBar.setMax(max_duration);
            activity.timeText.setText(DateUtils
                    .formatElapsedTime((activity.mediaPlayer.getDuration()) / 1000));
        } catch (Exception e) {
            // If preparing fails, the error is only printed and the seek bar max and time text
            // keep their old values.
            e.printStackTrace();
        }
        if (activity.progressTask != null) {
            activity.progressTask.cancel();
        }
    }
}

/*
 * Seeks the activity's player only when the user lets go of the seek bar, so a drag causes a
 * single seek. Progress is in milliseconds, so releasing at 30000 seeks to 30 seconds.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AudioUnpayActivity activity;

    SeekBarListener(AudioUnpayActivity audioUnpayActivity) {
        this.activity = audioUnpayActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.mediaPlayer.seekTo(seekBar.getProgress());
    }
}

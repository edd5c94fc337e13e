/*
 * Lets the user scrub AudioUnpayOtherActivity's media player, applying only the final thumb
 * position.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.SeekBar;

/** Small seek bar listener; seek to new position on stop tracking. */
class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  final AudioUnpayOtherActivity activity;

  AudioSeekBarListener(AudioUnpayOtherActivity activity) {
    this.activity = activity;
  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {
    activity.mediaPlayer.seekTo(seekBar.getProgress());
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {}

  /**
   * Changes during the drag are ignored, so playback does not jump until the finger lifts.
   */
  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
}

/*
 * Timer task that, on each run, reads the player's current position. It posts that position and
 * the fixed duration given at construction to updateHandler, with the seek bar as the message
 * object. The handler's thread then applies both.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

class PlaybackProgressTask extends TimerTask {
    final AudioUnpayOtherActivity activity;
    final int duration;

    PlaybackProgressTask(AudioUnpayOtherActivity activity, int duration) {
        this.activity = activity;
        this.duration = duration;
    }

    @Override
    public void run() {
        try {
            int currentPosition = activity.mediaPlayer.getCurrentPosition();
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putInt("duration", duration);
            bundle.putInt("currentPosition", currentPosition);
            msg.setData(bundle);
            msg.obj = activity.seekBar;
            AudioUnpayOtherActivity.updateHandler.sendMessage(msg);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}

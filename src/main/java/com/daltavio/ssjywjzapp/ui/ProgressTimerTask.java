/*
 * Timer task that reads the player's current position and sends it to the activity's static
 * updateHandler in a Message, together with the fixed duration and the activity's seek bar.
 * ProgressHandler reads the same two bundle keys, setting the bar's maximum to the duration and
 * its progress to the position, both in milliseconds.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
      ProgressTimerTask(AudioUnpayActivity activity,int duration) {
        this.activity=activity;
        this.duration=duration;
    }
    final AudioUnpayActivity activity;
    final int duration;

     @Override
     public void run() {
        try {
            //获得歌曲现在播放位置并设置成播放进度条的值
            int currentPosition = activity.mediaPlayer.getCurrentPosition();
            android.os.Message msg = android.os.Message.obtain();//获得一个Message对象
            Bundle b = new Bundle();
            b.putInt("duration", duration);
            b.putInt("currentPosition", currentPosition);
            msg.setData(b);
            msg.obj = activity.seekBar;
            AudioUnpayActivity.updateHandler.sendMessage(msg);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
 }

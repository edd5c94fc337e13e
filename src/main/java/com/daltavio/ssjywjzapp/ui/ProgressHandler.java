package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

/**
 * Applies the positions sent by ProgressTimerTask to the seek bar it sends on this handler's thread.
 * Both values are in milliseconds.
 */
final class ProgressHandler extends Handler{
     @Override
     public void handleMessage(Message msg){
        Bundle b = msg.getData();
        int duration = b.getInt("duration");
        int currentPosition = b.getInt("currentPosition");
        ((SeekBarCompat) msg.obj).setMax(duration);
        ((SeekBarCompat) msg.obj).setProgress(currentPosition);
    }
}

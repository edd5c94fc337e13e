package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Applies the positions sent by ProgressTimerTask to the static seek bar on this handler's thread.
 * Both values are in milliseconds.
 */
final class ProgressHandler extends Handler{
     @Override
     public void handleMessage(Message msg){
        Bundle b = msg.getData();
        int duration = b.getInt("duration");
        int currentPosition = b.getInt("currentPosition");
        AudioUnpayActivity.seekBar.setMax(duration);
        AudioUnpayActivity.seekBar.setProgress(currentPosition);
    }
}

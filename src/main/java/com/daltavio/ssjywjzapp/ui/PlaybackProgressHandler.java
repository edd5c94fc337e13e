package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

/**
 * Runs on the thread that owns the handler. It applies the duration and position posted by
 * PlaybackProgressTask to the seek bar it sends.
 */
final class PlaybackProgressHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        // 获取Message中的音乐长度和当前服务的音乐播放时间
        Bundle bundle = msg.getData();
        int duration = bundle.getInt("duration");
        int currentPosition = bundle.getInt("currentPosition");
        // 将音乐进度条最大值设置为音乐时间的长度
        ((SeekBarCompat) msg.obj).setMax(duration);
        ((SeekBarCompat) msg.obj).setProgress(currentPosition);
    }
}

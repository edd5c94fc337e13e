package com.shuyu.gsyvideoplayer.g;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoProgressListener (obfuscated d_2,
 * com.shuyu.gsyvideoplayer, not served): playback progress (percent, buffered percent, position
 * and duration in ms).
 */
public interface d_2 {
    void a(int progress, int secProgress, int currentPosition, int duration);
}

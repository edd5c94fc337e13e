package com.shuyu.gsyvideoplayer.g;

/**
 * Stand-in for GSYVideoPlayer's GSYSampleCallBack (obfuscated b_2, com.shuyu.gsyvideoplayer, not
 * served): the player's events, all empty here so that the app overrides the ones it wants. Each
 * gets the video URL and, as objects, the title and the player view.
 */
public class b_2 {

    /** onClickStartIcon: the start button was pressed on a video not yet started. */
    public void d(String url, Object... objects) {
    }

    /** onClickResume: the start button was pressed on a paused video. */
    public void h(String url, Object... objects) {
    }

    /** onQuitFullscreen: the full-window player was closed. */
    public void i(String url, Object... objects) {
    }

    /** onPrepared: the video is ready and playing. */
    public void l(String url, Object... objects) {
    }

    /** onEnterFullscreen: the full-window player was opened. */
    public void m(String url, Object... objects) {
    }
}

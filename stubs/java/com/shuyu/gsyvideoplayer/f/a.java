package com.shuyu.gsyvideoplayer.f;

import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.g.b_2;
import com.shuyu.gsyvideoplayer.g.d_2;
import com.shuyu.gsyvideoplayer.g.g_2;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (obfuscated f.a, com.shuyu.gsyvideoplayer,
 * not served): collects the player options and sets them on a player in {@link #build}. No
 * decoding engine stands behind the player, so the options that only steer playback (touch
 * seeking, auto rotation, landscape lock, fullscreen animation, seek ratio, caching, progress)
 * have nothing to act on and are not kept.
 */
public class a {
    private ImageView thumbImageView;
    private String url;
    private String videoTitle;
    private boolean needLockFull;
    private b_2 videoAllCallBack;
    private g_2 lockClickListener;

    public a setThumbImageView(ImageView view) {
        thumbImageView = view;
        return this;
    }

    public a setIsTouchWiget(boolean isTouchWiget) {
        return this;
    }

    public a setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    public a setLockLand(boolean lockLand) {
        return this;
    }

    public a setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    /** Shows a lock button in the full-window player. */
    public a setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public a setSeekRatio(int seekRatio) {
        return this;
    }

    public a setUrl(String url) {
        this.url = url;
        return this;
    }

    public a setCacheWithPlay(boolean cacheWithPlay) {
        return this;
    }

    public a setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public a setVideoAllCallBack(b_2 callBack) {
        videoAllCallBack = callBack;
        return this;
    }

    public a setLockClickListener(g_2 listener) {
        lockClickListener = listener;
        return this;
    }

    public a setGSYVideoProgressListener(d_2 listener) {
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        if (thumbImageView != null) {
            player.setThumbImageView(thumbImageView);
        }
        player.setUp(url, videoTitle);
        player.setNeedLockFull(needLockFull);
        player.setVideoAllCallBack(videoAllCallBack);
        player.setLockClickListener(lockClickListener);
    }
}

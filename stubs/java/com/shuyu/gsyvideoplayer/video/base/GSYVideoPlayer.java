/*
 * Unlike the library's player, this view plays no media at all.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for GSYVideoPlayer's base player view (com.shuyu.gsyvideoplayer, not served): a plain
 * FrameLayout that the standard player builds on.
 */
public class GSYVideoPlayer extends FrameLayout {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Frees the player's media; no engine decodes here, so there is nothing to free. */
    public void release() {
    }
}

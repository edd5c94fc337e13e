package com.shuyu.gsyvideoplayer.g;

import android.view.View;

/**
 * Stand-in for GSYVideoPlayer's LockClickListener (obfuscated g_2, com.shuyu.gsyvideoplayer, not
 * served): the full-window player's lock button was pressed; lock tells the new state.
 */
public interface g_2 {
    void a(View view, boolean lock);
}

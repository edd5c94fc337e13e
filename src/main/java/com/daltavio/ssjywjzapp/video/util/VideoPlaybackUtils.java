/*
 * Compares the running SDK level with fixed Android releases. Each method is true on that release
 * and on every later one.
 */
package com.daltavio.ssjywjzapp.video.util;

import android.os.Build;

/**
 * Platform level checks of the video grid.
 */
public class VideoPlaybackUtils {

    private VideoPlaybackUtils() {
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}

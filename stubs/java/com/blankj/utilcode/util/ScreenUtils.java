/** Stand-in for AndroidUtilCode (com.blankj:utilcode 1.x, not served): ScreenUtils. */
package com.blankj.utilcode.util;

/** Screen metrics. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}

/** Stand-in for AndroidUtilCode (com.blankj:utilcode 1.x, not served): SizeUtils. */
package com.blankj.utilcode.util;

import android.util.DisplayMetrics;

/** dp and sp to pixels, with the app's display metrics. */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        DisplayMetrics metrics = Utils.getApp().getResources().getDisplayMetrics();
        return (int) (dpValue * metrics.density + 0.5f);
    }

    public static int sp2px(float spValue) {
        DisplayMetrics metrics = Utils.getApp().getResources().getDisplayMetrics();
        return (int) (spValue * metrics.scaledDensity + 0.5f);
    }
}

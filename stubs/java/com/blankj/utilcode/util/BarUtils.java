/** Stand-in for AndroidUtilCode (com.blankj:utilcode 1.x, not served): BarUtils. */
package com.blankj.utilcode.util;

import android.content.res.Resources;

/** Status bar metrics. */
public final class BarUtils {

    private BarUtils() {
    }

    /** The system's status_bar_height dimension in pixels, 0 if it has none. */
    public static int getStatusBarHeight() {
        Resources res = Utils.getApp().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}

/**
 * Stand-in for the Easemob (Hyphenate) IM SDK's util package (com.hyphenate.util, not served).
 */
package com.hyphenate.util;

import android.content.Context;

/** dp/px conversion by the display density. */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

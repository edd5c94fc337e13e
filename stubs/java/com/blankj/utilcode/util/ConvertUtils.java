/** Stand-in for AndroidUtilCode (com.blankj:utilcode 1.x, not served): ConvertUtils. */
package com.blankj.utilcode.util;

/** Unit conversion. */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    /** dp to pixels, rounded. */
    public static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}

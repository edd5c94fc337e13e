/**
 * Stand-in for the Easemob (Hyphenate) IM SDK's util package (com.hyphenate.util, not served).
 */
package com.hyphenate.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Activity-stack helper. */
public final class EasyUtils {

    private EasyUtils() {
    }

    /**
     * Whether the app's task holds just one activity (so finishing it would leave the app).
     * Reads the running task; where that is not reported, an activity that is its task's root
     * counts as single.
     */
    @SuppressWarnings("deprecation")
    public static boolean isSingleActivity(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = null;
        try {
            tasks = am == null ? null : am.getRunningTasks(1);
        } catch (SecurityException ignored) {
        }
        if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && context.getPackageName().equals(tasks.get(0).topActivity.getPackageName())) {
            return tasks.get(0).numActivities == 1;
        }
        return context instanceof Activity && ((Activity) context).isTaskRoot();
    }
}

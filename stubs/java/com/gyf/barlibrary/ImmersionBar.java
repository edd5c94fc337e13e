/**
 * Stand-in for ImmersionBar (com.gyf.barlibrary 2.x, not served): the window keeps its normal
 * status bar, so title bars and status bar placeholders are left as laid out; only the dark
 * status bar font is applied.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;

/** Builder of status bar settings for one activity (or a fragment's activity). */
public class ImmersionBar {

    private final Activity activity;
    private boolean darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** Dark status bar icons and text (light status bar), applied by init(). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        this.darkFont = isDarkFont;
        return this;
    }

    /** Font colour for Flyme's status bar; other systems have no such setting. */
    public ImmersionBar flymeOSStatusBarFontColor(int color) {
        return this;
    }

    /** The navigation bar is left to the system. */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        return this;
    }

    /** The status bar is not drawn over, so the title bar needs no extra top space. */
    public ImmersionBar titleBar(View view) {
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        // Below Android 6.0 this stub does nothing, whereas the library already makes the status
        // bar transparent from Android 4.4.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Nothing is held beyond this object. */
    public void destroy() {
    }

    /** The status bar is not drawn over, so the view keeps its place. */
    public static void setTitleBar(Activity activity, View view) {
    }

    /** The status bar is not drawn over, so the placeholder keeps its laid-out height. */
    public static void setStatusBarView(Activity activity, View view) {
    }
}

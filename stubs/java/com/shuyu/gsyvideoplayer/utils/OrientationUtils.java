package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer, not served): turns
 * the activity between portrait and landscape for the player, on request and, while enabled, as
 * the device is turned (read from the orientation sensor).
 */
public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener listener;
    private boolean land;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        this.listener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if (rotation <= 30 || rotation >= 330) {
                    if (land) {
                        turn(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if (rotation >= 230 && rotation <= 310) {
                    if (!land) {
                        turn(true, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else if (rotation >= 50 && rotation <= 130) {
                    if (!land) {
                        turn(true, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                }
            }
        };
    }

    /** Follows the device's turning (true) or not (false). */
    public void setEnable(boolean enable) {
        if (enable) {
            listener.enable();
        } else {
            listener.disable();
        }
    }

    /** Stops following the device's turning for good. */
    public void releaseListener() {
        listener.disable();
    }

    /** The fullscreen button: landscape from portrait, portrait from landscape. */
    public void resolveByClick() {
        if (land) {
            turn(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            turn(true, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** Back to portrait, if turned. */
    public void backToProtVideo() {
        if (land) {
            turn(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void turn(boolean toLand, int orientation) {
        land = toLand;
        activity.setRequestedOrientation(orientation);
    }
}

/** Stand-in for AndroidUtilCode (com.blankj:utilcode 1.x, not served): ToastUtils. */
package com.blankj.utilcode.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

/** Shows short android.widget.Toast messages on the main thread, on a chosen background colour. */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean hasBgColor;
    private static int bgColor;

    private ToastUtils() {
    }

    /** Background colour of the toasts shown after this call. */
    public static void setBgColor(int color) {
        bgColor = color;
        hasBgColor = true;
    }

    public static void showShort(final CharSequence text) {
        final CharSequence message = text == null ? "null" : text;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(message);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(message);
                }
            });
        }
    }

    /**
     * Each call makes a new Toast and leaves any earlier one showing, unlike AndroidUtilCode,
     * which cancels the previous toast before showing the next.
     */
    private static void show(CharSequence message) {
        Toast toast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT);
        if (hasBgColor) {
            float density = Utils.getApp().getResources().getDisplayMetrics().density;
            GradientDrawable background = new GradientDrawable();
            background.setColor(bgColor);
            background.setCornerRadius(8 * density);
            TextView view = new TextView(Utils.getApp());
            view.setText(message);
            view.setTextColor(Color.WHITE);
            view.setBackground(background);
            int pad = (int) (12 * density);
            view.setPadding(pad, pad / 2, pad, pad / 2);
            toast.setView(view);
        }
        toast.show();
    }
}

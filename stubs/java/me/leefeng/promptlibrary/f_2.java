/**
 * Stand-in for PromptDialog (me.leefeng.promptlibrary, not served; obfuscated class name kept):
 * a short message box laid over the activity's window.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shows a message over an activity for two seconds; touches are held while it shows. */
public class f_2 {

    private static final long SHOW_MILLIS = 2000;

    private final Activity activity;
    private FrameLayout overlay;
    private TextView messageView;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            if (overlay != null && overlay.getParent() != null) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
        }
    };

    public f_2(Activity activity) {
        this.activity = activity;
    }

    /** Shows msg (a warning) over the activity; withAnim fades the box in. */
    public void e(final String msg, final boolean withAnim) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show(msg, withAnim);
            }
        });
    }

    private void show(String msg, boolean withAnim) {
        if (activity.isFinishing()) {
            return;
        }
        if (overlay == null) {
            build();
        }
        messageView.setText(msg);
        overlay.removeCallbacks(hide);
        if (overlay.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (withAnim) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(200);
            messageView.startAnimation(fadeIn);
        }
        overlay.postDelayed(hide, SHOW_MILLIS);
    }

    private void build() {
        float density = activity.getResources().getDisplayMetrics().density;
        GradientDrawable box = new GradientDrawable();
        box.setColor(0xCC000000);
        box.setCornerRadius(8 * density);
        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setBackground(box);
        int pad = (int) (16 * density);
        messageView.setPadding(pad, pad, pad, pad);
        messageView.setMaxWidth((int) (240 * density));
        overlay = new FrameLayout(activity);
        overlay.setClickable(true);
        overlay.addView(messageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }
}

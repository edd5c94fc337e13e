/** Stand-in for TastyToast (com.sdsmdg.tastytoast, not served): toasts with an animated icon. */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/** Builds and shows a Toast of one of six kinds. */
public final class TastyToast {

    private TastyToast() {
    }

    /**
     * Shows msg for length (Toast.LENGTH_SHORT or LENGTH_LONG) with the icon of type: 1 success,
     * 2 warning, 3 error, 4 info, 5 default, 6 confusing (others show as default).
     */
    public static Toast makeText(Context context, String msg, int length, int type) {
        ToastIconView icon;
        switch (type) {
            case 1:
                icon = new SuccessToastView(context);
                break;
            case 2:
                icon = new WarningToastView(context);
                break;
            case 3:
                icon = new ErrorToastView(context);
                break;
            case 4:
                icon = new InfoToastView(context);
                break;
            case 6:
                icon = new ConfusingToastView(context);
                break;
            default:
                icon = new DefaultToastView(context);
                break;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke((int) (2 * density), icon.color());
        background.setCornerRadius(pad);

        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(icon.color());
        text.setPadding(pad, 0, 0, 0);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackground(background);
        layout.setPadding(pad, pad, 2 * pad, pad);
        layout.addView(icon);
        layout.addView(text);

        Toast toast = Toast.makeText(context, msg, length);
        toast.setView(layout);
        toast.show();
        icon.a();
        return toast;
    }
}

/**
 * Stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's UI module, not served): plain
 * Android views over the in-memory EMClient stand-in; builds its views in code.
 */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Message dialog with OK (and optionally Cancel); the answer goes to an AlertDialogUser. */
public class EaseAlertDialog extends Dialog {

    /** Told which button closed the dialog, with the bundle given to the dialog. */
    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    private final Bundle bundle;
    private final AlertDialogUser user;

    public EaseAlertDialog(Context context, int msgId) {
        this(context, null, context.getString(msgId), null, null, false);
    }

    public EaseAlertDialog(Context context, String msg) {
        this(context, null, msg, null, null, false);
    }

    public EaseAlertDialog(Context context, int titleId, int msgId, Bundle bundle,
            AlertDialogUser user, boolean showCancel) {
        this(context, context.getString(titleId), context.getString(msgId), bundle, user, showCancel);
    }

    public EaseAlertDialog(Context context, String title, String msg, Bundle bundle,
            AlertDialogUser user, boolean showCancel) {
        super(context);
        this.bundle = bundle;
        this.user = user;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setPadding(0, 0, 0, pad / 2);
            root.addView(titleView);
        }
        TextView message = new TextView(context);
        message.setText(msg);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, pad, 0, 0);
        if (showCancel) {
            buttons.addView(button(context, android.R.string.cancel, false));
        }
        buttons.addView(button(context, android.R.string.ok, true));
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(Context context, int textId, final boolean confirmed) {
        Button button = new Button(context);
        button.setText(textId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (user != null) {
                    user.onResult(confirmed, bundle);
                }
            }
        });
        return button;
    }
}

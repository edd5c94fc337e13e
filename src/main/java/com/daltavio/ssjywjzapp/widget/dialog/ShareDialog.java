/*
 * Shows dialog_share in the BaseDialog theme with a submit button and a cancel button. Cancel only
 * dismisses. Submit passes the dialog and ClickPosition.SUBMIT to the listener set through
 * a(listener) and does not dismiss, so the listener decides whether the dialog closes. a(viewId,
 * text) lets callers fill the title, sub-title and score views.
 */
package com.daltavio.ssjywjzapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;

import org.zenlatec.dialog.annotation.ClickPosition;

/**
 * Asks whether to share for a rebate: a title, a sub-title and the score the share earns; the
 * share button hands the dialog to the confirm listener.
 */
public class ShareDialog extends Dialog {
    private org.zenlatec.dialog.d.a confirmListener;

    public ShareDialog(Context context) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_share);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is set, tapping submit does nothing.
                if (confirmListener != null) {
                    confirmListener.a(ShareDialog.this, ClickPosition.SUBMIT);
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Sets the text of one of the dialog's views. */
    public void a(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    /** Sets the listener of the share button. */
    public void a(org.zenlatec.dialog.d.a listener) {
        confirmListener = listener;
    }
}

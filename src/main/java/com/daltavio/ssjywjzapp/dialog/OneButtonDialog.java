/*
 * Base for one-button dialogs: it loads a layout in the BaseDialog style and wires tv_submit to
 * onClick. With no listener set, the button only dismisses the dialog; with a listener set, this
 * class does not dismiss it, so that is up to the listener.
 */
package com.daltavio.ssjywjzapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;

import org.zenlatec.dialog.annotation.ClickPosition;
import org.zenlatec.dialog.c.a_2;

/**
 * A message dialog with a title, a text and one button (tv_title, tv_content, tv_submit); the
 * button reports ClickPosition.SUBMIT to the listener.
 */
public class OneButtonDialog extends Dialog implements View.OnClickListener {

    private a_2 listener;

    public OneButtonDialog(Context context) {
        this(context, R.layout.dialog_one_button);
    }

    /** A dialog of another layout with the same button (tv_submit). */
    OneButtonDialog(Context context, int layout) {
        super(context, R.style.BaseDialog);
        setContentView(layout);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    /** Shows text in the TextView viewId of this dialog. */
    public void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    public void setOnDialogClickListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.a(this, ClickPosition.SUBMIT);
        } else {
            dismiss();
        }
    }
}

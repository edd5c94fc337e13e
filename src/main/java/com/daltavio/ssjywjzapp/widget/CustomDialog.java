/*
 * Builds a dialog with the given theme and sets its content in the constructor, so findViewById
 * works on it right after construction.
 */
package com.daltavio.ssjywjzapp.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog of the given theme that shows the given layout; its views can be looked up right away.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}

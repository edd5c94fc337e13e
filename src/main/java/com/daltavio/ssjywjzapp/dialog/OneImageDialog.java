/*
 * Reuses OneButtonDialog's button handling and setText with its own layout, and adds nothing else.
 */
package com.daltavio.ssjywjzapp.dialog;

import android.content.Context;

import com.daltavio.ssjywjzapp.R;

/**
 * A dialog with a picture, a title, an optional subtitle, a score and one button (tv_title,
 * tv_sub_title, tv_score, tv_submit); the button reports ClickPosition.SUBMIT to the listener.
 */
public class OneImageDialog extends OneButtonDialog {

    public OneImageDialog(Context context) {
        super(context, R.layout.dialog_one_image);
    }
}

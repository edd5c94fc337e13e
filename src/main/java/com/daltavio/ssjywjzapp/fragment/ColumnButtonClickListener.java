/*
 * Opens a home-menu column by the text currently on a button's title view.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.view.View;

import com.daltavio.ssjywjzapp.widget.ImageTextButton;

/**
 * A column button of the home menu: opens the column named by the button's title.
 */
class ColumnButtonClickListener implements View.OnClickListener {
    final FragmentIndex fragment;
    final ImageTextButton button;

    ColumnButtonClickListener(FragmentIndex fragment, ImageTextButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // The title is read at tap time, so a button retitled after this listener was built opens
        // the new column name.
        fragment.openColumn(button.getmBtnTitleView().getText().toString());
    }
}

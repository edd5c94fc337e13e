/*
 * var2Button must be assigned before this listener is built, since the constructor reads it once.
 */
package com.daltavio.ssjywjzapp.fragment;

/**
 * Opens the column shown on var2Button.
 */
class SecondTitleClickListener extends ColumnButtonClickListener {

    SecondTitleClickListener(FragmentIndex fragment) {
        super(fragment, fragment.var2Button);
    }
}

/*
 * var4Button must be assigned before this listener is built, since the constructor reads it once.
 */
package com.daltavio.ssjywjzapp.fragment;

/**
 * Opens the column shown on var4Button.
 */
class FourthTitleClickListener extends ColumnButtonClickListener {

    FourthTitleClickListener(FragmentIndex fragment) {
        super(fragment, fragment.var4Button);
    }
}

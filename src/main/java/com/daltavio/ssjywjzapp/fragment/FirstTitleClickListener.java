/*
 * var1Button must be assigned before this listener is built, since the constructor reads it once.
 */
package com.daltavio.ssjywjzapp.fragment;

/**
 * Opens the column shown on var1Button.
 */
class FirstTitleClickListener extends ColumnButtonClickListener {

    FirstTitleClickListener(FragmentIndex fragment) {
        super(fragment, fragment.var1Button);
    }
}

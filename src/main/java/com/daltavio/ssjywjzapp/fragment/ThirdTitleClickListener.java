package com.daltavio.ssjywjzapp.fragment;

/**
 * Opens the column shown on var3Button.
 */
class ThirdTitleClickListener extends ColumnButtonClickListener {

    ThirdTitleClickListener(FragmentIndex fragment) {
        super(fragment, fragment.var3Button);
    }
}

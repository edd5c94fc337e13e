/*
 * newsButton must be assigned before this listener is built, since the constructor reads it once.
 */
package com.daltavio.ssjywjzapp.fragment;

/**
 * Opens the column shown on newsButton.
 */
class FifthTitleClickListener extends ColumnButtonClickListener {

    FifthTitleClickListener(FragmentIndex fragment) {
        super(fragment, fragment.newsButton);
    }
}

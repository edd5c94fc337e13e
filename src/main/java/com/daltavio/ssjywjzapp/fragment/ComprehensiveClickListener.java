/*
 * Grade-menu entry that selects 综合.
 */
package com.daltavio.ssjywjzapp.fragment;

/**
 * Grade menu: 综合.
 */
class ComprehensiveClickListener extends GradeMenuClickListener {

    ComprehensiveClickListener(FragmentIndex fragment) {
        super(fragment, "综合");
    }
}

/*
 * Grade-menu entry that selects 中学.
 */
package com.daltavio.ssjywjzapp.fragment;

/**
 * Grade menu: 中学.
 */
class MiddleSchoolClickListener extends GradeMenuClickListener {

    MiddleSchoolClickListener(FragmentIndex fragment) {
        super(fragment, "中学");
    }
}

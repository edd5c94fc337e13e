/*
 * Grade-menu entry that selects 高中.
 */
package com.daltavio.ssjywjzapp.fragment;

/**
 * Grade menu: 高中.
 */
class HighSchoolClickListener extends GradeMenuClickListener {

    HighSchoolClickListener(FragmentIndex fragment) {
        super(fragment, "高中");
    }
}

/*
 * Fixes the grade of the inherited grade-menu click handling to 小学 for the given FragmentIndex.
 */
package com.daltavio.ssjywjzapp.fragment;

/**
 * Grade menu: 小学.
 */
class PrimarySchoolClickListener extends GradeMenuClickListener {

    PrimarySchoolClickListener(FragmentIndex fragment) {
        super(fragment, "小学");
    }
}

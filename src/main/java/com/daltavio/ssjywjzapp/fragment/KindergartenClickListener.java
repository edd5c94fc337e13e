/*
 * Grade-menu entry that selects 幼儿.
 */
package com.daltavio.ssjywjzapp.fragment;

/**
 * Grade menu: 幼儿.
 */
class KindergartenClickListener extends GradeMenuClickListener {

    KindergartenClickListener(FragmentIndex fragment) {
        super(fragment, "幼儿");
    }
}

/*
 * Fetches the signed-in user's merged grades and stores them on the index fragment, putting an
 * empty list in place of null so gradeList is never null.
 */
package com.daltavio.ssjywjzapp.fragment;

import com.daltavio.ssjywjzapp.bean.WXGrade;

import java.util.ArrayList;

/**
 * Loads the signed-in user's grades, one per grade (WXGrade.GetMergeGrade).
 */
class WxGradeMergeTask implements Runnable {
    final FragmentIndex fragment;

    WxGradeMergeTask(FragmentIndex fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ArrayList grades = WXGrade.GetMergeGrade(fragment.loginInfo.getUsername());
        fragment.gradeList = grades == null ? new ArrayList() : grades;
    }
}

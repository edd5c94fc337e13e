/*
 * Applies a grade chosen in the home tab's floating menu: stores it, retitles the questions header
 * and reloads that grade's tags. Subclasses only fix the grade string.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.view.View;

import com.daltavio.ssjywjzapp.utils.SharedPrefs;

/**
 * A grade of the floating grade menu: remembers it and shows that grade's common questions.
 */
class GradeMenuClickListener implements View.OnClickListener {
    final FragmentIndex fragment;
    final String grade;

    GradeMenuClickListener(FragmentIndex fragment, String grade) {
        this.fragment = fragment;
        this.grade = grade;
    }

    @Override
    public void onClick(View v) {
        // Stored under "questionTitle", the key IndexRefreshTask reads on pull-to-refresh, so the
        // choice survives refreshes.
        SharedPrefs.putString2(fragment.context, "questionTitle", grade);
        // The grade is placed inside the header, so "小学" shows as 常见小学问题.
        fragment.questionClassText.setText("常见" + grade + "问题");
        fragment.loadQuestionTags(grade);
        fragment.floatingMenu.close(true);
    }
}

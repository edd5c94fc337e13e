/*
 * Queries the app service for an account's children and builds a list with one child per grade. It
 * makes a network call and replaces fragment.childGrades only when it is done, so it belongs on a
 * worker thread.
 */
package com.daltavio.ssjywjzapp.fragment;

import com.daltavio.ssjywjzapp.bean.ChildGrade;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.google.gson.Gson;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads the children of an account and keeps one child per grade (the grade tabs of the article
 * lists).
 */
class StudentGradeLoadTask implements Runnable {
    final FragmentIndex fragment;
    final String account;

    StudentGradeLoadTask(FragmentIndex fragment, String account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void run() {
        ServiceStatus status = new WXAppService().GetStudentListByUserAccount(account);
        // A null or negative status counts as failure, and then childGrades is left as it was.
        JSONArray students = status.getStatus() != null && status.getStatus() >= 0 ? status.getMsgJsonArray() : null;
        if (students == null) {
            return;
        }
        Gson gson = new Gson();
        ArrayList<ChildGrade> grades = new ArrayList<ChildGrade>();
        Set<String> seen = new HashSet<String>();
        for (int i = 0; i < students.length(); i++) {
            // Entries that opt gives back as null are skipped.
            Object student = students.opt(i);
            if (student == null) {
                continue;
            }
            // Each entry goes through its JSON text into a ChildGrade.
            ChildGrade child = gson.fromJson(student.toString(), ChildGrade.class);
            // add returns false for a grade seen before, so the first child of each grade wins;
            // grades 3, 3, 5 give two entries. A null grade id counts once as "null".
            if (child != null && seen.add(String.valueOf(child.getGradeId()))) {
                grades.add(child);
            }
        }
        // Built in a local list and assigned once, so a reader never sees a half-filled list.
        fragment.childGrades = grades;
    }
}

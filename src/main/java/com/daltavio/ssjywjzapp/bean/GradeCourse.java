/*
 * Wraps a LessonList as a SectionEntity row for a sectioned list. Header rows also carry an
 * isRightShow flag.
 */
package com.daltavio.ssjywjzapp.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class GradeCourse extends SectionEntity<LessonList> {
    private boolean isRightShow;
    public GradeCourse(boolean isHeader, String header,boolean isRightShow) {
        super(isHeader, header);
        this.isRightShow=isRightShow;
    }

    public boolean isRightShow() {
        return isRightShow;
    }

    public void setRightShow(boolean rightShow) {
        isRightShow = rightShow;
    }

    /**
     * Item constructor; isRightShow stays at its default of false here.
     */
    public GradeCourse(LessonList lessonList) {
        super(lessonList);
    }
}

/*
 * Single-field holder for a lesson's descriptive text, with a plain getter and setter and no
 * parceling.
 */
package com.daltavio.ssjywjzapp.bean;

public class GradeLessonBrief {
    private String describe_content;

    public String getDescribe_content() {
        return describe_content;
    }

    public void setDescribe_content(String describe_content) {
        this.describe_content = describe_content;
    }
}

/*
 * Two read-only strings with no setters, so they can be set only by reflection, such as by a JSON
 * mapper.
 */
package com.daltavio.ssjywjzapp.bean;

/**
 * One line of the app's introduction: a title and its sub-title.
 */
public class AppAbstract {
    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}

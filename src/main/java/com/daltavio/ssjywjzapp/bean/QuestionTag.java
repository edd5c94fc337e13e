/*
 * Read-only shape of the tag answer: a status code plus a list of tags, each with an id and a
 * display name.
 */
package com.daltavio.ssjywjzapp.bean;

import java.util.List;

/**
 * Answer of GetQuestionLabels: the question tags of a grade.
 */
public class QuestionTag {

    private int status;
    /**
     * Stays null when the answer has no list.
     */
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One tag; field names are the JSON keys. */
    public static class ListBean {

        /**
         * Capitalised to match the keys exactly, so renaming these fields would leave them
         * unfilled.
         */
        private String Id;
        private String Name;

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }
    }
}

/*
 * Maps the pictures answer to a status and a list of picture paths, set only by reflection.
 */
package com.daltavio.ssjywjzapp.bean;

import java.util.List;

/**
 * Answer of GetGoodsPics: the pictures of one goods item.
 */
public class GoodsPics {

    private int status;
    /**
     * Null when the answer carries no list.
     */
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One picture; field names are the JSON keys. */
    public static class ListBean {

        private String PicPath;

        public String getPicPath() {
            return PicPath;
        }
    }
}

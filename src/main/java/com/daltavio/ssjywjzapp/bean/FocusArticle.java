/*
 * Maps the focus-list answer: an int status and a list of banner articles, each with a picture
 * path, the link it opens, a share link and a title. It is read-only, so its values arrive by
 * reflection.
 */
package com.daltavio.ssjywjzapp.bean;

import java.util.List;

/**
 * Answer of GetWebFocusList: the focus (banner) articles of a column.
 */
public class FocusArticle {

    /**
     * Stays 0 when the answer has no status, since an int field defaults to 0.
     */
    private int status;
    /**
     * Null, not empty, when the answer has no list, so check it before iterating.
     */
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One banner article; field names are the JSON keys. */
    public static class ListBean {

        private String PicPath;
        private String FocusUrl;
        private String FocusShareUrl;
        private String InfoTitle;

        public String getPicPath() {
            return PicPath;
        }

        public String getFocusUrl() {
            return FocusUrl;
        }

        public String getFocusShareUrl() {
            return FocusShareUrl;
        }

        public String getInfoTitle() {
            return InfoTitle;
        }
    }
}

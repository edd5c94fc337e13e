/*
 * Holds a status code and a list of picture records, each exposed through plain getters and
 * setters. Nothing here validates, sorts or converts values, and unlike VoiceGoods the class is
 * not Parcelable, so it cannot be passed through a Parcel the same way.
 */
package com.daltavio.ssjywjzapp.bean;

import java.util.List;

public class VoiceTopPics {

    private int status;
    /**
     * Null until setList runs, and shared by reference through getList and setList rather than
     * copied.
     */
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each entry keeps its own Status field, separate from the outer status, so the two values can
     * differ.
     */
    public static class ListBean {

        private String Id;
        private String GoodsCategoryId;
        private String PicPath;
        private int PicType;
        private String JumpUrl;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getGoodsCategoryId() {
            return GoodsCategoryId;
        }

        public void setGoodsCategoryId(String goodsCategoryId) {
            GoodsCategoryId = goodsCategoryId;
        }

        public String getPicPath() {
            return PicPath;
        }

        public void setPicPath(String picPath) {
            PicPath = picPath;
        }

        public int getPicType() {
            return PicType;
        }

        public void setPicType(int picType) {
            PicType = picType;
        }

        public String getJumpUrl() {
            return JumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            JumpUrl = jumpUrl;
        }

        public int getIsJump() {
            return IsJump;
        }

        public void setIsJump(int isJump) {
            IsJump = isJump;
        }

        /**
         * Sort is only stored; the list stays in whatever order it was set in, and nothing here
         * orders it by this value.
         */
        public int getSort() {
            return Sort;
        }

        public void setSort(int sort) {
            Sort = sort;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getDBName() {
            return DBName;
        }

        public void setDBName(String DBName) {
            this.DBName = DBName;
        }

        /**
         * Declared after the accessors that use them; Java resolves fields by name wherever they
         * sit in the class.
         */
        private int IsJump;
        private int Sort;
        private int Status;
        private String DBName;
    }
}

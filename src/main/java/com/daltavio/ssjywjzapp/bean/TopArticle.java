/*
 * Holds a status code and a list of article entries; each ListBean carries one article's title,
 * picture, show type, browse count, creation time, link, share link and description. ListBean
 * implements MultiItemEntity, so a multi-type adapter from that library picks each row's layout
 * from getItemType.
 */
package com.daltavio.ssjywjzapp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TopArticle {


    private int status;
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
     * Fields use capitalized names matching the keys the entries are read under, so renaming a
     * field changes which key fills it.
     */
    public static class ListBean implements MultiItemEntity {

        private String Title;
        private String TitlePic;
        private String ShowType;
        private int BrowseCount;
        private String CreateTime;
        private String Url;
        private String ShareUrl;
        private String Description;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTitlePic() {
            return TitlePic;
        }

        public void setTitlePic(String TitlePic) {
            this.TitlePic = TitlePic;
        }

        public String getShowType() {
            return ShowType;
        }

        public void setShowType(String ShowType) {
            this.ShowType = ShowType;
        }

        public int getBrowseCount() {
            return BrowseCount;
        }

        public void setBrowseCount(int BrowseCount) {
            this.BrowseCount = BrowseCount;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String ShareUrl) {
            this.ShareUrl = ShareUrl;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        /**
         * The view type is ShowType read as an int, for example "2" gives type 2. A null or
         * non-numeric ShowType throws NumberFormatException, so every entry given to an adapter
         * needs a numeric ShowType.
         */
        @Override
        public int getItemType() {
            return Integer.parseInt(getShowType());
        }
    }
}

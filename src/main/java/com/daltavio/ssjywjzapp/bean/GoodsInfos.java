/*
 * Holds one page of goods data as plain state: an int status, an int total and a list of GoodsInfo
 * entries, each read and written only through a getter and setter pair. Nothing here parses,
 * checks or derives a value, so readers get back exactly what was set. Every GoodsInfo field is a
 * String, numeric-looking ones included, so the caller does any conversion.
 */
package com.daltavio.ssjywjzapp.bean;

import java.util.List;

public class GoodsInfos {

    /**
     * Stays 0 until setStatus runs, so an unset status cannot be told apart from a stored 0.
     */
    private int status;
    /**
     * Stored as given. Nothing ties it to the size of list, so it may differ from the number of
     * entries held.
     */
    private int total;
    /**
     * Null until setList is called. getList hands back this same list object, not a copy, so a
     * caller's edits to it show through here.
     */
    private List<GoodsInfo> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GoodsInfo> getList() {
        return list;
    }

    public void setList(List<GoodsInfo> list) {
        this.list = list;
    }

    /**
     * Each entry keeps its values exactly as set, with no trimming or conversion. Any field whose
     * setter never ran is null.
     */
    public static class GoodsInfo {

        private String Id;
        private String Name;
        private String GoodsInfo;
        private String GraphicDetails;
        private String Score;
        /**
         * Price, Score, Stock and the two limits are text, not numbers. Parse them before
         * comparing or doing arithmetic, and allow for null, since nothing here fills a default.
         */
        private String Price;
        private String Stock;
        private String LimitNumber;
        private String DayLimitNumber;
        private String CreateTime;
        private String rn;
        private String SellerInfo;
        private String TitlePic;
        private String SumGoodsNumber;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getGoodsInfo() {
            return GoodsInfo;
        }

        public void setGoodsInfo(String GoodsInfo) {
            this.GoodsInfo = GoodsInfo;
        }

        public String getGraphicDetails() {
            return GraphicDetails;
        }

        public void setGraphicDetails(String GraphicDetails) {
            this.GraphicDetails = GraphicDetails;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getStock() {
            return Stock;
        }

        public void setStock(String Stock) {
            this.Stock = Stock;
        }

        public String getLimitNumber() {
            return LimitNumber;
        }

        public void setLimitNumber(String LimitNumber) {
            this.LimitNumber = LimitNumber;
        }

        public String getDayLimitNumber() {
            return DayLimitNumber;
        }

        public void setDayLimitNumber(String DayLimitNumber) {
            this.DayLimitNumber = DayLimitNumber;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getSellerInfo() {
            return SellerInfo;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so the bare
         * assignment writes the field without this.
         */
        public void setSellerInfo(String sellerInfo) {
            SellerInfo = sellerInfo;
        }

        public String getTitlePic() {
            return TitlePic;
        }

        public void setTitlePic(String titlePic) {
            TitlePic = titlePic;
        }

        public String getSumGoodsNumber() {
            return SumGoodsNumber;
        }

        public void setSumGoodsNumber(String sumGoodsNumber) {
            SumGoodsNumber = sumGoodsNumber;
        }

        public String getRn() {
            return rn;
        }

        public void setRn(String rn) {
            this.rn = rn;
        }
    }
}

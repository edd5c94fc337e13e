/*
 * Holds one page of goods data: an int status, an int total and a list of ListBean entries, all
 * set and read through plain getter and setter pairs with no checks or conversions. ListBean has
 * every field of GoodsInfos.GoodsInfo plus ExchangeRules, but the two are unrelated types, so one
 * cannot be passed where the other is expected. Values must be copied field by field.
 */
package com.daltavio.ssjywjzapp.bean;

import java.util.List;

public class GoodsList {

    /**
     * Zero until setStatus runs. Nothing in this class reads it or decides success from it.
     */
    private int status;
    /**
     * Kept apart from list. A total of 50 with a list of 10 entries is stored as is, so any page
     * count must be worked out by the caller.
     */
    private int total;
    /**
     * Null when never set. getList returns this same list, not a copy, so adding to it changes
     * what later readers see.
     */
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Every field is a String, even Price, Score and Stock, and each stays null until its setter
     * runs.
     */
    public static class ListBean {

        private String Id;
        private String Name;
        private String GoodsInfo;
        /**
         * The one field that GoodsInfos.GoodsInfo lacks. It is held as text like the rest.
         */
        private String ExchangeRules;
        private String GraphicDetails;
        /**
         * Parse Score and Price before using them in arithmetic. As text, "9" sorts after "10",
         * and "1" + "2" concatenates to "12".
         */
        private String Score;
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

        public String getExchangeRules() {
            return ExchangeRules;
        }

        public void setExchangeRules(String ExchangeRules) {
            this.ExchangeRules = ExchangeRules;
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
         * The parameter name differs from the field only by case, so the bare assignment writes
         * the field.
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

/*
 * Holds a status code and a list of cart line records in which every field, numeric-looking ones
 * included, is a String. Nothing here computes totals or checks a quantity against stock or
 * limits. Callers read the strings, parse what they need and write back through the setters. The
 * outer getList returns the live list, so edits through it change this object.
 */
package com.daltavio.ssjywjzapp.bean;

import java.util.List;

public class CartGoods {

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
     * Each record has 18 String fields, all null until set. GoodsId and Id are separate fields
     * with separate accessors, and nothing here keeps them equal.
     */
    public static class ListBean {

        private String ShoppingCartDetailId;
        private String Name;
        /**
         * Quantities are text, so comparing them as strings gives wrong answers:
         * "10".compareTo("9") is negative, which ranks 10 below 9. Convert with Integer.parseInt
         * before comparing; it throws NumberFormatException for null, empty or non-numeric text.
         */
        private String SumGoodsNumber;
        private String GoodsNumber;
        private String LimitNumber;
        private String GoodsId;
        /**
         * Price is a String, so it must be parsed before any total. For example, two units at
         * "3.5" reach 7.0 only after Double.parseDouble or BigDecimal.
         */
        private String Price;
        private String UserId;
        private String Score;
        private String GraphicDetails;
        private String GoodsInfo;
        private String ParcelSpace;
        private String CreateTime;
        private String Id;
        private String DayLimitNumber;
        private String Stock;
        private String TitlePic;
        private String SellerInfo;

        public String getSellerInfo() {
            return SellerInfo;
        }

        /**
         * In this setter and others that take a lowercase parameter name, the unqualified
         * assignment writes the field because the names differ in case. Setters that reuse the
         * field's exact name need this. instead.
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

        public String getGoodsNumber() {
            return GoodsNumber;
        }

        public void setGoodsNumber(String goodsNumber) {
            GoodsNumber = goodsNumber;
        }

        public String getLimitNumber() {
            return LimitNumber;
        }

        public void setLimitNumber(String limitNumber) {
            LimitNumber = limitNumber;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getParcelSpace() {
            return ParcelSpace;
        }

        public void setParcelSpace(String parcelSpace) {
            ParcelSpace = parcelSpace;
        }

        public String getStock() {
            return Stock;
        }

        public void setStock(String stock) {
            Stock = stock;
        }

        public String getDayLimitNumber() {
            return DayLimitNumber;
        }

        public void setDayLimitNumber(String dayLimitNumber) {
            DayLimitNumber = dayLimitNumber;
        }

        public String getShoppingCartDetailId() {
            return ShoppingCartDetailId;
        }

        public void setShoppingCartDetailId(String ShoppingCartDetailId) {
            this.ShoppingCartDetailId = ShoppingCartDetailId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getSumGoodsNumber() {
            return SumGoodsNumber;
        }

        public void setSumGoodsNumber(String SumGoodsNumber) {
            this.SumGoodsNumber = SumGoodsNumber;
        }

        public String getGoodsId() {
            return GoodsId;
        }

        public void setGoodsId(String GoodsId) {
            this.GoodsId = GoodsId;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getGraphicDetails() {
            return GraphicDetails;
        }

        public void setGraphicDetails(String GraphicDetails) {
            this.GraphicDetails = GraphicDetails;
        }

        public String getGoodsInfo() {
            return GoodsInfo;
        }

        public void setGoodsInfo(String GoodsInfo) {
            this.GoodsInfo = GoodsInfo;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getId() {
            return Id;
        }

        /**
         * setId follows the lowercase-parameter pattern, so Id = id assigns the field.
         */
        public void setId(String id) {
            Id = id;
        }

        public String getScore() {
            return Score;
        }

        /**
         * Score is a String here, unlike the int Score in Goods, so moving a value between them
         * needs a conversion.
         */
        public void setScore(String score) {
            Score = score;
        }
    }
}

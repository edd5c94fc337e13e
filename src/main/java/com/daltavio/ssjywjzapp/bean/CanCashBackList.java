/*
 * Holds a status code with a list of records whose fields are all Strings, including the money and
 * score amounts, so any arithmetic on them needs the caller to parse first. Getters return stored
 * values unchanged, and getList returns the live list reference, not a copy.
 */
package com.daltavio.ssjywjzapp.bean;

import java.util.List;

public class CanCashBackList {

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
     * All ten fields are Strings and default to null, so a record carries only what its setters
     * were given.
     */
    public static class ListBean {

        private String ChildName;
        private String LyGoodsId;
        private String PayTime;
        private String GoodsName;
        /**
         * Amounts are kept as text. Parsing with new BigDecimal("12.50") keeps the exact value,
         * where a double would not. Empty or non-numeric text throws NumberFormatException when
         * parsed, and null must be checked first.
         */
        private String TotalMoney;
        private String OnceMoney;
        private String Score;
        private String ShareScore;
        /**
         * rn keeps a lowercase name, unlike its neighbours, and its accessors are getRn and setRn.
         */
        private String rn;
        private String UserCashId;

        public String getUserCashId() {
            return UserCashId;
        }

        /**
         * Parameter and field differ only in the case of the first letter, so the bare assignment
         * targets the field.
         */
        public void setUserCashId(String userCashId) {
            UserCashId = userCashId;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }

        public String getLyGoodsId() {
            return LyGoodsId;
        }

        public void setLyGoodsId(String LyGoodsId) {
            this.LyGoodsId = LyGoodsId;
        }

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String PayTime) {
            this.PayTime = PayTime;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public String getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(String TotalMoney) {
            this.TotalMoney = TotalMoney;
        }

        public String getOnceMoney() {
            return OnceMoney;
        }

        public void setOnceMoney(String OnceMoney) {
            this.OnceMoney = OnceMoney;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }

        public String getShareScore() {
            return ShareScore;
        }

        public void setShareScore(String ShareScore) {
            this.ShareScore = ShareScore;
        }

        public String getRn() {
            return rn;
        }

        public void setRn(String rn) {
            this.rn = rn;
        }
    }
}

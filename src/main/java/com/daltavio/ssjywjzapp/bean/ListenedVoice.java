/*
 * Holds a reply that lists listened items: an int status and a list of ListenedListBean entries,
 * with no total count, unlike the goods listings. ListenedListBean is a wide record of 41 String
 * fields covering text, counters, flags, prices, times and ids. Each field is set and read through
 * a plain getter and setter with no parsing or checks, so callers get back exactly the text that
 * was set, or null for any field never set.
 */
package com.daltavio.ssjywjzapp.bean;

import java.util.List;

/**
 * 听过的微课
 */
public class ListenedVoice {


    /**
     * Stays 0 until setStatus runs. This class never interprets it.
     */
    private int status;
    /**
     * Null when never set. getList hands out this same list, so edits by one reader are seen by
     * the next.
     */
    private List<ListenedListBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ListenedListBean> getList() {
        return list;
    }

    public void setList(List<ListenedListBean> list) {
        this.list = list;
    }

    /**
     * Each field has a matching getter and setter and nothing else exposes it, so adding a field
     * means adding both accessors.
     */
    public static class ListenedListBean {

        /**
         * Ids here and below are text. Compare them with equals, since == tests object identity.
         */
        private String Id;
        /**
         * Named GoodsName here, where the goods list beans use Name, so code moving values between
         * them must map this field by hand.
         */
        private String GoodsName;
        private String GoodsInfo;
        private String GraphicDetails;
        /**
         * Kept as given. Nothing here checks its form.
         */
        private String GoodsUrl;
        private String KeyWords;
        /**
         * The counters from BrowseNumber through Stock are text. Parse them before adding, because
         * "3" + "4" as strings gives "34", not 7.
         */
        private String BrowseNumber;
        private String LikeNumber;
        private String UnLikeNumber;
        private String CommentNumber;
        private String SalesVolume;
        private String Stock;
        /**
         * The Is flags are strings, so a test must compare them against the expected text with
         * equals rather than treat them as booleans.
         */
        private String IsSale;
        private String IsFreePostage;
        private String IsNew;
        private String IsRecommend;
        /**
         * Both limits are text and may be null. Parse them before comparing a quantity against
         * them.
         */
        private String DayLimitNumber;
        private String UserLimitNumber;
        /**
         * Postage, Price and GiveScore are text, and converting them to a number type is up to the
         * reader. A null field makes that parse throw.
         */
        private String Postage;
        /**
         * A flag held as text, like the other Is fields.
         */
        private String IsMerge;
        private String ParcelSpace;
        private String Price;
        private String GiveScore;
        /**
         * Kept as one string. No structure is read from it here.
         */
        private String GoodsProperty;
        /**
         * Sorting by this text puts "10" before "9". Parse it to a number first when ordering
         * entries by it.
         */
        private String Sort;
        /**
         * Start and end times stay as text. No date parsing or range check happens here.
         */
        private String ShowTimeStart;
        private String ShowTimeEnd;
        /**
         * CreateUser, CreateTime and LastEditTime are stored exactly as set.
         */
        private String CreateUser;
        private String CreateTime;
        private String LastEditTime;
        /**
         * The category, seller, expert and brand ids are separate strings, with no link between
         * them checked here.
         */
        private String MainCategoryId;
        private String GoodsCategoryId;
        private String SellerId;
        private String ExpertId;
        private String BrandsId;
        private String ExchangeRules;
        /**
         * IsShow and ApplyExplain are plain text like the rest.
         */
        private String IsShow;
        private String ApplyExplain;
        private String TitlePic;
        /**
         * Used as it stands. Its getter and setter sit at the end of the class.
         */
        private String rn;
        /**
         * Read through getPaymentTime, whose accessors come before those of rn.
         */
        private String PaymentTime;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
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

        public String getGoodsUrl() {
            return GoodsUrl;
        }

        public void setGoodsUrl(String GoodsUrl) {
            this.GoodsUrl = GoodsUrl;
        }

        public String getKeyWords() {
            return KeyWords;
        }

        public void setKeyWords(String KeyWords) {
            this.KeyWords = KeyWords;
        }

        public String getBrowseNumber() {
            return BrowseNumber;
        }

        public void setBrowseNumber(String BrowseNumber) {
            this.BrowseNumber = BrowseNumber;
        }

        public String getLikeNumber() {
            return LikeNumber;
        }

        public void setLikeNumber(String LikeNumber) {
            this.LikeNumber = LikeNumber;
        }

        public String getUnLikeNumber() {
            return UnLikeNumber;
        }

        public void setUnLikeNumber(String UnLikeNumber) {
            this.UnLikeNumber = UnLikeNumber;
        }

        public String getCommentNumber() {
            return CommentNumber;
        }

        public void setCommentNumber(String CommentNumber) {
            this.CommentNumber = CommentNumber;
        }

        public String getSalesVolume() {
            return SalesVolume;
        }

        public void setSalesVolume(String SalesVolume) {
            this.SalesVolume = SalesVolume;
        }

        public String getStock() {
            return Stock;
        }

        public void setStock(String Stock) {
            this.Stock = Stock;
        }

        public String getIsSale() {
            return IsSale;
        }

        public void setIsSale(String IsSale) {
            this.IsSale = IsSale;
        }

        public String getIsFreePostage() {
            return IsFreePostage;
        }

        public void setIsFreePostage(String IsFreePostage) {
            this.IsFreePostage = IsFreePostage;
        }

        public String getIsNew() {
            return IsNew;
        }

        public void setIsNew(String IsNew) {
            this.IsNew = IsNew;
        }

        public String getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(String IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public String getDayLimitNumber() {
            return DayLimitNumber;
        }

        public void setDayLimitNumber(String DayLimitNumber) {
            this.DayLimitNumber = DayLimitNumber;
        }

        public String getUserLimitNumber() {
            return UserLimitNumber;
        }

        public void setUserLimitNumber(String UserLimitNumber) {
            this.UserLimitNumber = UserLimitNumber;
        }

        public String getPostage() {
            return Postage;
        }

        public void setPostage(String Postage) {
            this.Postage = Postage;
        }

        public String getIsMerge() {
            return IsMerge;
        }

        public void setIsMerge(String IsMerge) {
            this.IsMerge = IsMerge;
        }

        public String getParcelSpace() {
            return ParcelSpace;
        }

        public void setParcelSpace(String ParcelSpace) {
            this.ParcelSpace = ParcelSpace;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getGiveScore() {
            return GiveScore;
        }

        public void setGiveScore(String GiveScore) {
            this.GiveScore = GiveScore;
        }

        public String getGoodsProperty() {
            return GoodsProperty;
        }

        public void setGoodsProperty(String GoodsProperty) {
            this.GoodsProperty = GoodsProperty;
        }

        public String getSort() {
            return Sort;
        }

        public void setSort(String Sort) {
            this.Sort = Sort;
        }

        public String getShowTimeStart() {
            return ShowTimeStart;
        }

        public void setShowTimeStart(String ShowTimeStart) {
            this.ShowTimeStart = ShowTimeStart;
        }

        public String getShowTimeEnd() {
            return ShowTimeEnd;
        }

        public void setShowTimeEnd(String ShowTimeEnd) {
            this.ShowTimeEnd = ShowTimeEnd;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getLastEditTime() {
            return LastEditTime;
        }

        public void setLastEditTime(String LastEditTime) {
            this.LastEditTime = LastEditTime;
        }

        public String getMainCategoryId() {
            return MainCategoryId;
        }

        public void setMainCategoryId(String MainCategoryId) {
            this.MainCategoryId = MainCategoryId;
        }

        public String getGoodsCategoryId() {
            return GoodsCategoryId;
        }

        public void setGoodsCategoryId(String GoodsCategoryId) {
            this.GoodsCategoryId = GoodsCategoryId;
        }

        public String getSellerId() {
            return SellerId;
        }

        public void setSellerId(String SellerId) {
            this.SellerId = SellerId;
        }

        public String getExpertId() {
            return ExpertId;
        }

        public void setExpertId(String ExpertId) {
            this.ExpertId = ExpertId;
        }

        public String getBrandsId() {
            return BrandsId;
        }

        public void setBrandsId(String BrandsId) {
            this.BrandsId = BrandsId;
        }

        public String getExchangeRules() {
            return ExchangeRules;
        }

        public void setExchangeRules(String ExchangeRules) {
            this.ExchangeRules = ExchangeRules;
        }

        public String getIsShow() {
            return IsShow;
        }

        public void setIsShow(String IsShow) {
            this.IsShow = IsShow;
        }

        public String getApplyExplain() {
            return ApplyExplain;
        }

        public void setApplyExplain(String ApplyExplain) {
            this.ApplyExplain = ApplyExplain;
        }

        public String getTitlePic() {
            return TitlePic;
        }

        /**
         * The parameter shares the field's name, so this. is needed. Without it, the assignment
         * would write the parameter back to itself.
         */
        public void setTitlePic(String TitlePic) {
            this.TitlePic = TitlePic;
        }

        public String getPaymentTime() {
            return PaymentTime;
        }

        public void setPaymentTime(String PaymentTime) {
            this.PaymentTime = PaymentTime;
        }

        public String getRn() {
            return rn;
        }

        public void setRn(String rn) {
            this.rn = rn;
        }
    }
}

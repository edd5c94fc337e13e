/*
 * Holds a status code plus a list of item records, each a ListBean with several dozen fields of
 * Strings, ints, doubles and untyped Object values. Data goes in through the setters and comes
 * back out of the getters unchanged, with no validation, defaulting or conversion on either side.
 * The outer object and each list element are separate mutable objects. getList hands out the live
 * list, so an edit made by one reader is seen by all of them. No method synchronises, so an
 * instance is best filled before it is shared.
 */
package com.daltavio.ssjywjzapp.bean;

import java.util.List;

/**
 * Outer wrapper that keeps a numeric status next to the item list. Nothing here links the two, so
 * a caller that wants to act on the status must check it itself before reading the list.
 */
public class ActionList {

    /**
     * Defaults to 0 until setStatus is called. No range or meaning is enforced here, so any int is
     * accepted and returned as given.
     */
    private int status;
    /**
     * Null until setList runs. A reader that iterates without a null check throws
     * NullPointerException on an instance that was never filled.
     */
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ListBean> getList() {
        // Returns the stored reference itself, not a copy. Adding or removing elements through the
        // result changes this object's list, and the result may be null.
        return list;
    }

    public void setList(List<ListBean> list) {
        // Keeps the caller's list by reference, so later changes the caller makes to that list
        // show up here. Passing null clears it.
        this.list = list;
    }

    /**
     * One item record. As a static nested class it needs no ActionList instance to exist. The
     * simple name ListBean is reused by other bean classes in this package, so code elsewhere
     * should write ActionList.ListBean to be sure of getting this type.
     */
    public static class ListBean {

        /**
         * The identifier is a String, so comparing two items needs equals rather than ==. It is
         * null until set.
         */
        private String Id;
        private String ShowPageUrl;
        private String GoodsName;
        private String GoodsInfo;
        private String GraphicDetails;
        /**
         * Declared as Object, so the stored value comes back untyped. A String, a number, a
         * collection or null could all be held here, and readers must check with instanceof before
         * casting.
         */
        private Object GoodsUrl;
        private String KeyWords;
        private String ExchangeRules;
        /**
         * Counters held as primitive ints. When never set they read as 0, which cannot be told
         * apart from a real count of zero. Values above 2147483647 cannot be held.
         */
        private int BrowseNumber;
        private int LikeNumber;
        private int UnLikeNumber;
        private int CommentNumber;
        private int SalesVolume;
        private int Stock;
        /**
         * These Is* fields are plain ints, not booleans, and nothing here limits them to 0 or 1.
         * If a value such as 2 is stored, the tests getIsSale() == 1 and getIsSale() != 0
         * disagree.
         */
        private int IsSale;
        private int IsFreePostage;
        private int IsNew;
        private int IsRecommend;
        private int IsShow;
        private int IsEnroll;
        private int IsCash;
        /**
         * Limits are plain ints with default 0. No code here reads 0 as either unlimited or none
         * allowed, so that choice rests with the caller.
         */
        private int DayLimitNumber;
        private int UserLimitNumber;
        /**
         * Postage and Price are doubles, so decimal amounts are binary approximations. For
         * example, 0.1 + 0.2 gives 0.30000000000000004, which matters when totals are summed or
         * compared for equality.
         */
        private double Postage;
        private int IsMerge;
        private int ParcelSpace;
        private double Price;
        private int GiveScore;
        /**
         * GoodsProperty and Sort are untyped Object, like GoodsUrl. Sort has no numeric type here,
         * so ordering items by it needs a cast or conversion first.
         */
        private Object GoodsProperty;
        private Object Sort;
        /**
         * Time values are raw Strings with no parsing. compareTo orders them correctly only if
         * both use the same zero-padded format; for example, "9:00" compares greater than "10:00"
         * because '9' comes after '1'.
         */
        private String ShowTimeStart;
        private String ShowTimeEnd;
        private String CreateUser;
        /**
         * CreateTime and LastEditTime are independent Strings. Nothing here checks that the edit
         * time is not earlier than the creation time.
         */
        private String CreateTime;
        private String LastEditTime;
        private String MainCategoryId;
        private String GoodsCategoryId;
        /**
         * From here on most fields are Object-typed. They are stored and returned exactly as set,
         * and hold null on a fresh instance.
         */
        private Object SellerId;
        private Object ExpertId;
        private Object BrandsId;
        private Object ApplyExplain;
        private Object GoodsIdPic;
        private Object GoodsPic;
        /**
         * TitlePic is the only picture field in this class typed as String; the other picture
         * fields are Object.
         */
        private String TitlePic;
        private Object BignewsPic;
        private Object PayType;
        private Object PayPrice;
        private Object Score;
        private Object PayoutTypeList;
        private Object LyGoodsCategoryPicList;
        private Object RandomLyGoodsCategoryPic;
        private Object LyExperts;
        private Object RandomThreeLyGoods;
        private int IsPayed;
        private String DBName;
        private String BuyTips;
        /**
         * Another int flag with no range check. RecommendCodeTips is a separate String, and
         * nothing ties the two together, so either may be set without the other.
         */
        private int IsRequireRecommendCode;
        private String RecommendCodeTips;

        public String getId() {
            return Id;
        }

        public String getShowPageUrl() {
            return ShowPageUrl;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so the
         * unqualified assignment still reaches the field. If the parameter were renamed to
         * ShowPageUrl, this line would assign the parameter to itself and leave the field
         * unchanged.
         */
        public void setShowPageUrl(String showPageUrl) {
            ShowPageUrl = showPageUrl;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        /**
         * Here the parameter has exactly the field's name, so the this. qualifier is required.
         * Without it the line would be a self-assignment of the parameter.
         */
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

        /**
         * Returns the stored Object as is. Callers expecting text should test instanceof String,
         * since calling toString on a null result throws NullPointerException.
         */
        public Object getGoodsUrl() {
            return GoodsUrl;
        }

        public void setGoodsUrl(Object GoodsUrl) {
            this.GoodsUrl = GoodsUrl;
        }

        public String getKeyWords() {
            return KeyWords;
        }

        public void setKeyWords(String KeyWords) {
            this.KeyWords = KeyWords;
        }

        public String getExchangeRules() {
            return ExchangeRules;
        }

        public void setExchangeRules(String ExchangeRules) {
            this.ExchangeRules = ExchangeRules;
        }

        public int getBrowseNumber() {
            return BrowseNumber;
        }

        public void setBrowseNumber(int BrowseNumber) {
            this.BrowseNumber = BrowseNumber;
        }

        public int getLikeNumber() {
            return LikeNumber;
        }

        public void setLikeNumber(int LikeNumber) {
            this.LikeNumber = LikeNumber;
        }

        public int getUnLikeNumber() {
            return UnLikeNumber;
        }

        public void setUnLikeNumber(int UnLikeNumber) {
            this.UnLikeNumber = UnLikeNumber;
        }

        public int getCommentNumber() {
            return CommentNumber;
        }

        public void setCommentNumber(int CommentNumber) {
            this.CommentNumber = CommentNumber;
        }

        public int getSalesVolume() {
            return SalesVolume;
        }

        public void setSalesVolume(int SalesVolume) {
            this.SalesVolume = SalesVolume;
        }

        public int getStock() {
            return Stock;
        }

        public void setStock(int Stock) {
            this.Stock = Stock;
        }

        public int getIsSale() {
            return IsSale;
        }

        public void setIsSale(int IsSale) {
            this.IsSale = IsSale;
        }

        public int getIsFreePostage() {
            return IsFreePostage;
        }

        public void setIsFreePostage(int IsFreePostage) {
            this.IsFreePostage = IsFreePostage;
        }

        public int getIsNew() {
            return IsNew;
        }

        public void setIsNew(int IsNew) {
            this.IsNew = IsNew;
        }

        public int getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(int IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public int getIsShow() {
            return IsShow;
        }

        public void setIsShow(int IsShow) {
            this.IsShow = IsShow;
        }

        public int getIsEnroll() {
            return IsEnroll;
        }

        public void setIsEnroll(int IsEnroll) {
            this.IsEnroll = IsEnroll;
        }

        public int getIsCash() {
            return IsCash;
        }

        public void setIsCash(int IsCash) {
            this.IsCash = IsCash;
        }

        public int getDayLimitNumber() {
            return DayLimitNumber;
        }

        public void setDayLimitNumber(int DayLimitNumber) {
            this.DayLimitNumber = DayLimitNumber;
        }

        public int getUserLimitNumber() {
            return UserLimitNumber;
        }

        public void setUserLimitNumber(int UserLimitNumber) {
            this.UserLimitNumber = UserLimitNumber;
        }

        public double getPostage() {
            return Postage;
        }

        public void setPostage(double Postage) {
            this.Postage = Postage;
        }

        public int getIsMerge() {
            return IsMerge;
        }

        public void setIsMerge(int IsMerge) {
            this.IsMerge = IsMerge;
        }

        public int getParcelSpace() {
            return ParcelSpace;
        }

        public void setParcelSpace(int ParcelSpace) {
            this.ParcelSpace = ParcelSpace;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public int getGiveScore() {
            return GiveScore;
        }

        public void setGiveScore(int GiveScore) {
            this.GiveScore = GiveScore;
        }

        public Object getGoodsProperty() {
            return GoodsProperty;
        }

        public void setGoodsProperty(Object GoodsProperty) {
            this.GoodsProperty = GoodsProperty;
        }

        public Object getSort() {
            return Sort;
        }

        public void setSort(Object Sort) {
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

        public Object getSellerId() {
            return SellerId;
        }

        public void setSellerId(Object SellerId) {
            this.SellerId = SellerId;
        }

        public Object getExpertId() {
            return ExpertId;
        }

        public void setExpertId(Object ExpertId) {
            this.ExpertId = ExpertId;
        }

        public Object getBrandsId() {
            return BrandsId;
        }

        public void setBrandsId(Object BrandsId) {
            this.BrandsId = BrandsId;
        }

        public Object getApplyExplain() {
            return ApplyExplain;
        }

        public void setApplyExplain(Object ApplyExplain) {
            this.ApplyExplain = ApplyExplain;
        }

        public Object getGoodsIdPic() {
            return GoodsIdPic;
        }

        public void setGoodsIdPic(Object GoodsIdPic) {
            this.GoodsIdPic = GoodsIdPic;
        }

        public Object getGoodsPic() {
            return GoodsPic;
        }

        public void setGoodsPic(Object GoodsPic) {
            this.GoodsPic = GoodsPic;
        }

        public String getTitlePic() {
            return TitlePic;
        }

        public void setTitlePic(String TitlePic) {
            this.TitlePic = TitlePic;
        }

        public Object getBignewsPic() {
            return BignewsPic;
        }

        public void setBignewsPic(Object BignewsPic) {
            this.BignewsPic = BignewsPic;
        }

        public Object getPayType() {
            return PayType;
        }

        public void setPayType(Object PayType) {
            this.PayType = PayType;
        }

        public Object getPayPrice() {
            return PayPrice;
        }

        public void setPayPrice(Object PayPrice) {
            this.PayPrice = PayPrice;
        }

        public Object getScore() {
            return Score;
        }

        public void setScore(Object Score) {
            this.Score = Score;
        }

        public Object getPayoutTypeList() {
            return PayoutTypeList;
        }

        public void setPayoutTypeList(Object PayoutTypeList) {
            this.PayoutTypeList = PayoutTypeList;
        }

        public Object getLyGoodsCategoryPicList() {
            return LyGoodsCategoryPicList;
        }

        public void setLyGoodsCategoryPicList(Object LyGoodsCategoryPicList) {
            this.LyGoodsCategoryPicList = LyGoodsCategoryPicList;
        }

        public Object getRandomLyGoodsCategoryPic() {
            return RandomLyGoodsCategoryPic;
        }

        public void setRandomLyGoodsCategoryPic(Object RandomLyGoodsCategoryPic) {
            this.RandomLyGoodsCategoryPic = RandomLyGoodsCategoryPic;
        }

        public Object getLyExperts() {
            return LyExperts;
        }

        public void setLyExperts(Object LyExperts) {
            this.LyExperts = LyExperts;
        }

        /**
         * Declared as Object, so even when it holds a collection, a cast is needed before
         * iterating. Check instanceof List first.
         */
        public Object getRandomThreeLyGoods() {
            return RandomThreeLyGoods;
        }

        public void setRandomThreeLyGoods(Object RandomThreeLyGoods) {
            this.RandomThreeLyGoods = RandomThreeLyGoods;
        }

        public int getIsPayed() {
            return IsPayed;
        }

        public void setIsPayed(int IsPayed) {
            this.IsPayed = IsPayed;
        }

        public String getDBName() {
            return DBName;
        }

        public void setDBName(String DBName) {
            this.DBName = DBName;
        }

        public String getBuyTips() {
            return BuyTips;
        }

        public void setBuyTips(String BuyTips) {
            this.BuyTips = BuyTips;
        }

        public int getIsRequireRecommendCode() {
            return IsRequireRecommendCode;
        }

        public void setIsRequireRecommendCode(int IsRequireRecommendCode) {
            this.IsRequireRecommendCode = IsRequireRecommendCode;
        }

        public String getRecommendCodeTips() {
            return RecommendCodeTips;
        }

        /**
         * This is the last setter of the record. A ListBean built with the default constructor and
         * never set holds null in every String and Object field, 0 in every int and 0.0 in every
         * double.
         */
        public void setRecommendCodeTips(String RecommendCodeTips) {
            this.RecommendCodeTips = RecommendCodeTips;
        }
    }

}

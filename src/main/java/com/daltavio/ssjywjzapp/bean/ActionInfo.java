/*
 * Defines a nested, mutable data model with no behaviour beyond storing values. The top-level
 * holder keeps two ints and one ListBean. The ListBean describes a single item through many int,
 * double, String and loosely typed Object properties, and reaches two further bean types through
 * its two typed lists. Data is read downward: getList() gives the ListBean, and its
 * getPayoutTypeList() and getRandomThreeLyGoods() give lists of PayoutTypeListBean and
 * RandomThreeLyGoodsBean. RandomThreeLyGoodsBean repeats ListBean's field names except TotalMoney,
 * but types its own PayoutTypeList and RandomThreeLyGoods as Object, so typed nesting ends after
 * one level. No method validates, converts or copies a value.
 */
package com.daltavio.ssjywjzapp.bean;

import java.util.List;

/**
 * A fresh instance has status 0, iOSAudit 0 and a null list. Callers must therefore null-check
 * getList() before reading anything deeper.
 */
public class ActionInfo {

    private int status;
    /**
     * The field starts with a lower-case i, while its accessors are getIOSAudit and setIOSAudit.
     * Under the standard JavaBeans naming rule, a tool that maps by accessor sees the property
     * IOSAudit, while one that maps by field sees iOSAudit.
     */
    private int iOSAudit;
    /**
     * Despite its name, this holds a single ListBean, not a collection.
     */
    private ListBean list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIOSAudit() {
        return iOSAudit;
    }

    public void setIOSAudit(int iOSAudit) {
        this.iOSAudit = iOSAudit;
    }

    /**
     * Returns the same ListBean instance on every call until setList replaces it. Changes made
     * through the returned object therefore change this holder's data.
     */
    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Describes one item. The int flags and counters read 0 until set, Postage and Price read 0.0,
     * and the String and Object fields read null. Object fields accept any value, so a caller must
     * check the runtime type before casting one.
     */
    public static class ListBean {

        private String Id;
        private String GoodsName;
        private String GoodsInfo;
        private String GraphicDetails;
        /**
         * This is the first of many Object-typed fields. Whatever value is assigned is returned
         * unchanged, with no narrowing to a more specific type.
         */
        private Object GoodsUrl;
        private String KeyWords;
        private String ExchangeRules;
        /**
         * Counters such as this one are plain ints with no lower bound enforced. A negative value
         * is stored as given, and caller arithmetic past Integer.MAX_VALUE wraps to a negative
         * number.
         */
        private int BrowseNumber;
        private int LikeNumber;
        private int UnLikeNumber;
        private int CommentNumber;
        private int SalesVolume;
        private int Stock;
        /**
         * The Is-prefixed fields are ints, not booleans, so any value is stored, not only 0 and 1.
         * For a stored 2, a check written as == 1 gives false while a check written as != 0 gives
         * true.
         */
        private int IsSale;
        private int IsFreePostage;
        private int IsNew;
        private int IsRecommend;
        private int IsShow;
        private int IsEnroll;
        private int IsCash;
        /**
         * DayLimitNumber and UserLimitNumber are stored independently, with no relation between
         * them enforced. An unset limit reads 0, so it cannot be told apart from an explicit 0.
         */
        private int DayLimitNumber;
        private int UserLimitNumber;
        /**
         * Postage and Price are doubles, so decimal amounts are inexact. For example, 0.1 + 0.2
         * evaluates to 0.30000000000000004, so totals and equality checks in caller code need
         * rounding.
         */
        private double Postage;
        private int IsMerge;
        private int ParcelSpace;
        private double Price;
        /**
         * GiveScore is an int while Score on the same record is an Object. The two are separate
         * fields, and nothing here relates them.
         */
        private int GiveScore;
        private Object GoodsProperty;
        private Object Sort;
        /**
         * ShowTimeStart and ShowTimeEnd are plain Strings. Neither their format nor their order is
         * checked, so comparing them as times needs a parse by the caller.
         */
        private String ShowTimeStart;
        private String ShowTimeEnd;
        private String CreateUser;
        private String CreateTime;
        private String LastEditTime;
        /**
         * MainCategoryId and GoodsCategoryId are separate Strings, and nothing checks how one
         * relates to the other.
         */
        private String MainCategoryId;
        private String GoodsCategoryId;
        private Object SellerId;
        private Object ExpertId;
        private Object BrandsId;
        private Object ApplyExplain;
        private Object GoodsIdPic;
        private Object GoodsPic;
        /**
         * TitlePic is a String, while GoodsIdPic, GoodsPic and BignewsPic are Object. Code that
         * handles all the pictures alike must treat these types differently.
         */
        private String TitlePic;
        private Object BignewsPic;
        /**
         * PayType, PayPrice and Score are Object here, while PayoutTypeListBean holds the same
         * names as int, double and int. Casting a value read here to Integer or Double throws
         * ClassCastException if its runtime type differs.
         */
        private Object PayType;
        private Object PayPrice;
        private Object Score;
        private Object LyGoodsCategoryPicList;
        private Object RandomLyGoodsCategoryPic;
        private Object LyExperts;
        private int IsPayed;
        /**
         * This field is Object here but String in RandomThreeLyGoodsBean. Copying it from one type
         * to the other needs a type check or conversion.
         */
        private Object ShowPageUrl;
        private String DBName;
        /**
         * The element type ties this list to PayoutTypeListBean. The list may be null or empty,
         * and no method here tells the two cases apart.
         */
        private List<PayoutTypeListBean> PayoutTypeList;
        private List<RandomThreeLyGoodsBean> RandomThreeLyGoods;
        /**
         * This amount is stored as text, unlike Price and Postage, and it has no counterpart in
         * RandomThreeLyGoodsBean. It reads null until set.
         */
        private String TotalMoney;

        public String getTotalMoney() {
            return TotalMoney;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so the bare
         * assignment reaches the field. A parameter named TotalMoney would shadow the field,
         * turning this into a self-assignment.
         */
        public void setTotalMoney(String totalMoney) {
            TotalMoney = totalMoney;
        }

        public String getId() {
            return Id;
        }

        /**
         * From here on, each setter's parameter has exactly the field's name and so shadows it.
         * The this. qualifier is what stores the value; without it the assignment would write to
         * the parameter and leave the field unchanged.
         */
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
         * IsPayed follows the same rule as the other int flags: it reads 0 when never set, and any
         * other int is kept as given.
         */
        public int getIsPayed() {
            return IsPayed;
        }

        public void setIsPayed(int IsPayed) {
            this.IsPayed = IsPayed;
        }

        public Object getShowPageUrl() {
            return ShowPageUrl;
        }

        public void setShowPageUrl(Object ShowPageUrl) {
            this.ShowPageUrl = ShowPageUrl;
        }

        /**
         * Each of the three nested types stores its own DBName. Setting it on a ListBean does not
         * change the values held by the beans in its lists.
         */
        public String getDBName() {
            return DBName;
        }

        public void setDBName(String DBName) {
            this.DBName = DBName;
        }

        /**
         * Returns the stored list reference, which may be null. The list is not copied, so adding
         * to or removing from it changes this bean's contents directly.
         */
        public List<PayoutTypeListBean> getPayoutTypeList() {
            return PayoutTypeList;
        }

        /**
         * Keeps the caller's list object itself. Later changes the caller makes to that list are
         * therefore visible through this bean.
         */
        public void setPayoutTypeList(List<PayoutTypeListBean> PayoutTypeList) {
            this.PayoutTypeList = PayoutTypeList;
        }

        /**
         * Returns the stored list, which may be null. No size is enforced: a list of any length,
         * including zero, is kept and returned as given.
         */
        public List<RandomThreeLyGoodsBean> getRandomThreeLyGoods() {
            return RandomThreeLyGoods;
        }

        /**
         * Replaces the reference outright rather than merging, so the previously stored list is no
         * longer reachable from this bean.
         */
        public void setRandomThreeLyGoods(List<RandomThreeLyGoodsBean> RandomThreeLyGoods) {
            this.RandomThreeLyGoods = RandomThreeLyGoods;
        }

        /**
         * Represents one entry of ListBean's PayoutTypeList. Unlike the Object fields of the same
         * names in ListBean, PayType, PayPrice and Score here are primitives, so they read 0, 0.0
         * and 0 when unset rather than null.
         */
        public static class PayoutTypeListBean {

            private String Id;
            /**
             * GoodsId is stored separately from the parent ListBean's Id, and nothing here checks
             * that the two match.
             */
            private String GoodsId;
            private int PayType;
            /**
             * Because this is a double, the same decimal inexactness applies as for ListBean's
             * Price.
             */
            private double PayPrice;
            private int Score;
            /**
             * Status is an int flag like the Is fields of ListBean: it reads 0 when unset and
             * keeps any other int as given.
             */
            private int Status;
            /**
             * Sort is an int here but Object in ListBean and RandomThreeLyGoodsBean. Nothing shown
             * orders PayoutTypeList by it, so any ordering must be applied by the caller.
             */
            private int Sort;
            private String DBName;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getGoodsId() {
                return GoodsId;
            }

            public void setGoodsId(String GoodsId) {
                this.GoodsId = GoodsId;
            }

            public int getPayType() {
                return PayType;
            }

            public void setPayType(int PayType) {
                this.PayType = PayType;
            }

            public double getPayPrice() {
                return PayPrice;
            }

            public void setPayPrice(double PayPrice) {
                this.PayPrice = PayPrice;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int Sort) {
                this.Sort = Sort;
            }

            public String getDBName() {
                return DBName;
            }

            public void setDBName(String DBName) {
                this.DBName = DBName;
            }
        }

        /**
         * Element type of ListBean's RandomThreeLyGoods. It has ListBean's fields except
         * TotalMoney, but its PayoutTypeList and RandomThreeLyGoods are plain Object. Anything
         * nested below an element is therefore untyped and needs a runtime type check before use.
         */
        public static class RandomThreeLyGoodsBean {

            private String Id;
            private String GoodsName;
            private String GoodsInfo;
            private String GraphicDetails;
            private Object GoodsUrl;
            private String KeyWords;
            private String ExchangeRules;
            /**
             * These counters read 0 when unset and accept negative values, as in ListBean.
             */
            private int BrowseNumber;
            private int LikeNumber;
            private int UnLikeNumber;
            private int CommentNumber;
            private int SalesVolume;
            private int Stock;
            private int IsSale;
            private int IsFreePostage;
            private int IsNew;
            private int IsRecommend;
            private int IsShow;
            private int IsEnroll;
            private int IsCash;
            private int DayLimitNumber;
            private int UserLimitNumber;
            /**
             * Postage and Price are doubles here too, with the same inexact decimal arithmetic as
             * in ListBean.
             */
            private double Postage;
            private int IsMerge;
            private int ParcelSpace;
            private double Price;
            private int GiveScore;
            private Object GoodsProperty;
            private Object Sort;
            private String ShowTimeStart;
            private String ShowTimeEnd;
            private String CreateUser;
            private String CreateTime;
            private String LastEditTime;
            private String MainCategoryId;
            private String GoodsCategoryId;
            private Object SellerId;
            private Object ExpertId;
            private Object BrandsId;
            private Object ApplyExplain;
            private Object GoodsIdPic;
            private Object GoodsPic;
            private String TitlePic;
            private Object BignewsPic;
            /**
             * As in ListBean, these three are Object, not the primitive types used in
             * PayoutTypeListBean.
             */
            private Object PayType;
            private Object PayPrice;
            private Object Score;
            /**
             * Typed Object rather than List<PayoutTypeListBean>, so getPayoutTypeList() here and
             * in ListBean return different static types. Code written for one will not compile
             * against the other without a cast.
             */
            private Object PayoutTypeList;
            private Object LyGoodsCategoryPicList;
            private Object RandomLyGoodsCategoryPic;
            private Object LyExperts;
            /**
             * Typed Object, so an element of this list does not expose typed children the way
             * ListBean does.
             */
            private Object RandomThreeLyGoods;
            private int IsPayed;
            /**
             * This field is a String here, whereas ListBean stores ShowPageUrl as Object.
             */
            private String ShowPageUrl;
            private String DBName;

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

            /**
             * Returns a plain Object. A caller that expects a list must test it with instanceof
             * List before casting, or a ClassCastException follows.
             */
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
             * Returns a plain Object as well, so the same instanceof check is needed before
             * treating the value as a list.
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

            public String getShowPageUrl() {
                return ShowPageUrl;
            }

            public void setShowPageUrl(String ShowPageUrl) {
                this.ShowPageUrl = ShowPageUrl;
            }

            public String getDBName() {
                return DBName;
            }

            /**
             * Like every setter here, this only overwrites one field. An instance reused for
             * another item keeps each earlier value that is not set again.
             */
            public void setDBName(String DBName) {
                this.DBName = DBName;
            }
        }
    }
}

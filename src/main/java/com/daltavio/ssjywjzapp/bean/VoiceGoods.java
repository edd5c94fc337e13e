/*
 * Holds a status code and a list of goods records, and lets the pair travel between Android
 * components as a Parcelable. Writing goes through writeToParcel, which puts the status int first
 * and then the list. Reading goes through CREATOR, which calls the Parcel constructor to take the
 * same two values back in the same order. Each VoiceBean is a flat set of getters and setters with
 * no logic, and it crosses the parcel by Java serialization, so every value it holds at that
 * moment must itself be serializable.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoiceGoods implements Parcelable {

    /**
     * Written and read as the first int of the parcel, ahead of the list; no value is checked or
     * treated specially here.
     */
    private int status;
    /**
     * Null on an instance made with the no-argument constructor until setList runs; after
     * unparcelling it is always a non-null ArrayList, possibly empty.
     */
    private List<VoiceBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The list is shared by reference, not copied: getList hands out and setList stores the same
     * List object, so a caller's later changes show up in this instance.
     */
    public List<VoiceBean> getList() {
        return list;
    }

    public void setList(List<VoiceBean> list) {
        this.list = list;
    }


    /**
     * Plain data holder, Serializable so that Parcel.writeList can write a non-empty list. Field names
     * keep their capitalised form, which is why setters assign without "this." except where the
     * parameter shares the field's name.
     */
    public static class VoiceBean implements Serializable {

        /**
         * Every field starts as null, 0 or 0.0 until its setter runs, since no constructor here
         * assigns them.
         */
        private String Id;
        private String GoodsName;
        private String GoodsInfo;
        /**
         * Object-typed fields like this one accept any value; when the bean is written to a
         * parcel, each non-null one must be Serializable or Java serialization throws
         * NotSerializableException.
         */
        private Object GraphicDetails;
        private String GoodsUrl;
        private String KeyWords;
        private Object ExchangeRules;
        /**
         * Counters are plain int with no bounds check, so a negative or overflowing value is
         * stored exactly as given.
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
        private int DayLimitNumber;
        private int UserLimitNumber;
        private double Postage;
        private int IsMerge;
        private int ParcelSpace;
        private double Price;
        private int GiveScore;
        private Object GoodsProperty;
        private Object Sort;
        /**
         * Kept as raw text; nothing here parses, compares or orders start and end times, and
         * ShowTimeEnd is an Object rather than a String.
         */
        private String ShowTimeStart;
        private Object ShowTimeEnd;
        private String CreateUser;
        private String CreateTime;
        private String LastEditTime;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public String getGoodsInfo() {
            return GoodsInfo;
        }

        public void setGoodsInfo(String goodsInfo) {
            GoodsInfo = goodsInfo;
        }

        public Object getGraphicDetails() {
            return GraphicDetails;
        }

        public void setGraphicDetails(Object graphicDetails) {
            GraphicDetails = graphicDetails;
        }

        public String getGoodsUrl() {
            return GoodsUrl;
        }

        public void setGoodsUrl(String goodsUrl) {
            GoodsUrl = goodsUrl;
        }

        public String getKeyWords() {
            return KeyWords;
        }

        public void setKeyWords(String keyWords) {
            KeyWords = keyWords;
        }

        public Object getExchangeRules() {
            return ExchangeRules;
        }

        public void setExchangeRules(Object exchangeRules) {
            ExchangeRules = exchangeRules;
        }

        public int getBrowseNumber() {
            return BrowseNumber;
        }

        public void setBrowseNumber(int browseNumber) {
            BrowseNumber = browseNumber;
        }

        public int getLikeNumber() {
            return LikeNumber;
        }

        public void setLikeNumber(int likeNumber) {
            LikeNumber = likeNumber;
        }

        public int getUnLikeNumber() {
            return UnLikeNumber;
        }

        public void setUnLikeNumber(int unLikeNumber) {
            UnLikeNumber = unLikeNumber;
        }

        public int getCommentNumber() {
            return CommentNumber;
        }

        public void setCommentNumber(int commentNumber) {
            CommentNumber = commentNumber;
        }

        public int getSalesVolume() {
            return SalesVolume;
        }

        public void setSalesVolume(int salesVolume) {
            SalesVolume = salesVolume;
        }

        public int getStock() {
            return Stock;
        }

        public void setStock(int stock) {
            Stock = stock;
        }

        public int getIsSale() {
            return IsSale;
        }

        public void setIsSale(int isSale) {
            IsSale = isSale;
        }

        public int getIsFreePostage() {
            return IsFreePostage;
        }

        public void setIsFreePostage(int isFreePostage) {
            IsFreePostage = isFreePostage;
        }

        public int getIsNew() {
            return IsNew;
        }

        public void setIsNew(int isNew) {
            IsNew = isNew;
        }

        public int getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            IsRecommend = isRecommend;
        }

        public int getIsShow() {
            return IsShow;
        }

        public void setIsShow(int isShow) {
            IsShow = isShow;
        }

        public int getDayLimitNumber() {
            return DayLimitNumber;
        }

        public void setDayLimitNumber(int dayLimitNumber) {
            DayLimitNumber = dayLimitNumber;
        }

        public int getUserLimitNumber() {
            return UserLimitNumber;
        }

        public void setUserLimitNumber(int userLimitNumber) {
            UserLimitNumber = userLimitNumber;
        }

        public double getPostage() {
            return Postage;
        }

        public void setPostage(double postage) {
            Postage = postage;
        }

        public int getIsMerge() {
            return IsMerge;
        }

        public void setIsMerge(int isMerge) {
            IsMerge = isMerge;
        }

        public int getParcelSpace() {
            return ParcelSpace;
        }

        public void setParcelSpace(int parcelSpace) {
            ParcelSpace = parcelSpace;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public int getGiveScore() {
            return GiveScore;
        }

        public void setGiveScore(int giveScore) {
            GiveScore = giveScore;
        }

        public Object getGoodsProperty() {
            return GoodsProperty;
        }

        public void setGoodsProperty(Object goodsProperty) {
            GoodsProperty = goodsProperty;
        }

        public Object getSort() {
            return Sort;
        }

        public void setSort(Object sort) {
            Sort = sort;
        }

        public String getShowTimeStart() {
            return ShowTimeStart;
        }

        public void setShowTimeStart(String showTimeStart) {
            ShowTimeStart = showTimeStart;
        }

        public Object getShowTimeEnd() {
            return ShowTimeEnd;
        }

        public void setShowTimeEnd(Object showTimeEnd) {
            ShowTimeEnd = showTimeEnd;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(String createUser) {
            CreateUser = createUser;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getLastEditTime() {
            return LastEditTime;
        }

        public void setLastEditTime(String lastEditTime) {
            LastEditTime = lastEditTime;
        }

        public String getMainCategoryId() {
            return MainCategoryId;
        }

        public void setMainCategoryId(String mainCategoryId) {
            MainCategoryId = mainCategoryId;
        }

        public String getGoodsCategoryId() {
            return GoodsCategoryId;
        }

        public void setGoodsCategoryId(String goodsCategoryId) {
            GoodsCategoryId = goodsCategoryId;
        }

        public Object getSellerId() {
            return SellerId;
        }

        public void setSellerId(Object sellerId) {
            SellerId = sellerId;
        }

        public String getExpertId() {
            return ExpertId;
        }

        public void setExpertId(String expertId) {
            ExpertId = expertId;
        }

        public Object getBrandsId() {
            return BrandsId;
        }

        public void setBrandsId(Object brandsId) {
            BrandsId = brandsId;
        }

        public String getApplyExplain() {
            return ApplyExplain;
        }

        public void setApplyExplain(String applyExplain) {
            ApplyExplain = applyExplain;
        }

        public Object getGoodsIdPic() {
            return GoodsIdPic;
        }

        public void setGoodsIdPic(Object goodsIdPic) {
            GoodsIdPic = goodsIdPic;
        }

        public Object getGoodsPic() {
            return GoodsPic;
        }

        public void setGoodsPic(Object goodsPic) {
            GoodsPic = goodsPic;
        }

        public Object getTitlePic() {
            return TitlePic;
        }

        public void setTitlePic(Object titlePic) {
            TitlePic = titlePic;
        }

        public Object getBignewsPic() {
            return BignewsPic;
        }

        public void setBignewsPic(Object bignewsPic) {
            BignewsPic = bignewsPic;
        }

        public Object getPayType() {
            return PayType;
        }

        public void setPayType(Object payType) {
            PayType = payType;
        }

        /**
         * Held as float while Price and Postage are double, so moving a value between them
         * converts its type, and a float keeps only about seven significant digits.
         */
        public float getPayPrice() {
            return PayPrice;
        }

        public void setPayPrice(float payPrice) {
            PayPrice = payPrice;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int score) {
            Score = score;
        }

        public Object getPayoutTypeList() {
            return PayoutTypeList;
        }

        public void setPayoutTypeList(Object payoutTypeList) {
            PayoutTypeList = payoutTypeList;
        }

        public Object getLyGoodsCategoryPicList() {
            return LyGoodsCategoryPicList;
        }

        public void setLyGoodsCategoryPicList(Object lyGoodsCategoryPicList) {
            LyGoodsCategoryPicList = lyGoodsCategoryPicList;
        }

        public Object getRandomLyGoodsCategoryPic() {
            return RandomLyGoodsCategoryPic;
        }

        public void setRandomLyGoodsCategoryPic(Object randomLyGoodsCategoryPic) {
            RandomLyGoodsCategoryPic = randomLyGoodsCategoryPic;
        }

        /**
         * Returns the Expert stored by setLyExperts but typed as Object, so callers must cast it
         * to use it as an Expert.
         */
        public Object getLyExperts() {
            return LyExperts;
        }

        /**
         * The value is serialized with the rest of the bean, so whenever it is non-null the Expert
         * class must be Serializable for writeToParcel to succeed.
         */
        public void setLyExperts(Expert lyExperts) {
            LyExperts = lyExperts;
        }

        public String getDBName() {
            return DBName;
        }

        /**
         * Without this., the assignment would set the parameter to itself and leave the field
         * null.
         */
        public void setDBName(String DBName) {
            this.DBName = DBName;
        }

        /**
         * Fields continue here after the accessors; Java resolves them by name wherever they sit
         * in the class, so a new field can go in either block.
         */
        private String MainCategoryId;
        private String GoodsCategoryId;
        private Object SellerId;
        private String ExpertId;
        private Object BrandsId;
        private String ApplyExplain;
        private Object GoodsIdPic;
        private Object GoodsPic;
        private Object TitlePic;
        private Object BignewsPic;
        private Object PayType;
        private float PayPrice;
        private int Score;
        private Object PayoutTypeList;
        private Object LyGoodsCategoryPicList;
        private Object RandomLyGoodsCategoryPic;
        private Expert LyExperts;
        private String DBName;

    }


    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only an int and serialized beans, with no file
        // descriptors that would need CONTENTS_FILE_DESCRIPTOR.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, status then list, must match the read order in the Parcel constructor;
        // swapping either side would make the reader take the status as the list's length or the
        // reverse.
        dest.writeInt(this.status);
        // writeList stores the size and then each element with a type tag, so VoiceBean elements
        // go as serialized bytes; a null list is written as length -1, and flags are not used.
        dest.writeList(this.list);
    }

    /**
     * Leaves status at 0 and list null until the setters run.
     */
    public VoiceGoods() {
    }

    /**
     * Restores state in the order writeToParcel wrote it; code outside the package and subclasses
     * reaches it through CREATOR.
     */
    protected VoiceGoods(Parcel in) {
        this.status = in.readInt();
        // readList appends into the list it is given rather than creating one, so a fresh
        // ArrayList must exist first; a list written as null therefore comes back empty, not null.
        this.list = new ArrayList<VoiceBean>();
        // VoiceBean's class loader is passed so that deserialization can resolve VoiceBean and the
        // classes its fields hold.
        in.readList(this.list, VoiceBean.class.getClassLoader());
    }

    /**
     * The Android framework finds this public static field by the name CREATOR when unparcelling,
     * so renaming it or making it non-static breaks reading VoiceGoods from a parcel.
     */
    public static final Parcelable.Creator<VoiceGoods> CREATOR = new Parcelable.Creator<VoiceGoods>() {
        @Override
        public VoiceGoods createFromParcel(Parcel source) {
            return new VoiceGoods(source);
        }

        @Override
        public VoiceGoods[] newArray(int size) {
            // Only allocates the array; every slot starts null for the framework to fill.
            return new VoiceGoods[size];
        }
    };
}

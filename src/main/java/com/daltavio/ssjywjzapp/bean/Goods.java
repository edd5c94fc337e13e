/*
 * A goods record that mixes two field sets: capitalised fields with getters and setters, and
 * lowercase snake_case fields with getters but no setters. The class implements Parcelable, but
 * the parcel carries only six values: uuid, Name, wallet_price, score_price, list_pic and
 * goods_type_id. After a round trip through an Intent or Bundle, every other field, such as Price,
 * Stock or GoodsPic, is back at 0 or null. Within this class the snake_case fields are assigned
 * only by the Parcel constructor.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品json数据
 */
public class Goods implements Parcelable {

    private Object GoodsIdPic;
    private String Name;
    private String EffectiveTime;
    private Object CreateUser;
    private String CreateTime;
    /**
     * Price and Score are ints here, so fractional amounts cannot be held. ActionList keeps Price
     * as a double and CartGoods as a String, so copying between them needs a conversion.
     */
    private int Price;
    private int DayLimitNumber;
    private Object GraphicDetails;
    private String GoodsInfo;
    private int IsMerge;
    private String Id;
    private Object SellerInfo;
    private int SaleStatus;
    private String DBName;
    private int Score;
    private int Stock;
    private int ParcelSpace;
    private int IsShow;
    private int LimitNumber;
    private String TitlePic;
    private String BignewsPic;
    /**
     * GoodsPic is a typed List of Strings, stored and returned by reference without copying.
     */
    private List<String> GoodsPic;

    public String getTitlePic() {
        return TitlePic;
    }

    public void setTitlePic(String titlePic) {
        TitlePic = titlePic;
    }

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    public String getBignewsPic() {
        return BignewsPic;
    }

    public void setBignewsPic(String bignewsPic) {
        BignewsPic = bignewsPic;
    }

    public Object getGoodsIdPic() {
        return GoodsIdPic;
    }

    public void setGoodsIdPic(Object GoodsIdPic) {
        this.GoodsIdPic = GoodsIdPic;
    }

    public int getLimitNumber() {
        return LimitNumber;
    }

    public void setLimitNumber(int LimitNumber) {
        this.LimitNumber = LimitNumber;
    }

    public int getParcelSpace() {
        return ParcelSpace;
    }

    public void setParcelSpace(int ParcelSpace) {
        this.ParcelSpace = ParcelSpace;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int Stock) {
        this.Stock = Stock;
    }

    public int getDayLimitNumber() {
        return DayLimitNumber;
    }

    public void setDayLimitNumber(int DayLimitNumber) {
        this.DayLimitNumber = DayLimitNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Object getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(Object CreateUser) {
        this.CreateUser = CreateUser;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }

    public Object getGraphicDetails() {
        return GraphicDetails;
    }

    public void setGraphicDetails(Object GraphicDetails) {
        this.GraphicDetails = GraphicDetails;
    }

    public String getGoodsInfo() {
        return GoodsInfo;
    }

    public void setGoodsInfo(String GoodsInfo) {
        this.GoodsInfo = GoodsInfo;
    }

    public int getIsMerge() {
        return IsMerge;
    }

    public void setIsMerge(int IsMerge) {
        this.IsMerge = IsMerge;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getSaleStatus() {
        return SaleStatus;
    }

    public void setSaleStatus(int SaleStatus) {
        this.SaleStatus = SaleStatus;
    }

    public String getDBName() {
        return DBName;
    }

    public void setDBName(String DBName) {
        this.DBName = DBName;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public String getEffectiveTime() {
        return EffectiveTime;
    }

    public void setEffectiveTime(String EffectiveTime) {
        this.EffectiveTime = EffectiveTime;
    }

    public Object getSellerInfo() {
        return SellerInfo;
    }

    public void setSellerInfo(Object SellerInfo) {
        this.SellerInfo = SellerInfo;
    }

    public List<String> getGoodsPic() {
        return GoodsPic;
    }

    public void setGoodsPic(List<String> GoodsPic) {
        this.GoodsPic = GoodsPic;
    }

    // The JSON API's goods (shop, videos, liked goods), passed between screens as a Parcelable.
    private String uuid;
    /**
     * wallet_price is a String while score_price is an int. Both travel through the parcel at the
     * positions fixed by writeToParcel.
     */
    private String wallet_price;
    private int score_price;
    private String list_pic;
    private int goods_type_id;

    public String getUuid() {
        return uuid;
    }

    public String getWallet_price() {
        return wallet_price;
    }

    public int getScore_price() {
        return score_price;
    }

    public String getList_pic() {
        return list_pic;
    }

    public int getGoods_type_id() {
        return goods_type_id;
    }

    /**
     * The no-argument constructor leaves every field at its default, so it is the way to build an
     * instance through setters.
     */
    public Goods() {
    }

    /**
     * Reads in the exact order writeToParcel writes: String, String, String, int, String, int. A
     * read of the wrong type at any position, such as readInt where a String was written, misreads
     * the data and shifts every later value.
     */
    protected Goods(Parcel in) {
        uuid = in.readString();
        Name = in.readString();
        wallet_price = in.readString();
        score_price = in.readInt();
        list_pic = in.readString();
        goods_type_id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these six fields go into the parcel. Carrying another field needs a write here and
        // a matching read at the same position in the constructor.
        dest.writeString(uuid);
        dest.writeString(Name);
        dest.writeString(wallet_price);
        dest.writeInt(score_price);
        dest.writeString(list_pic);
        dest.writeInt(goods_type_id);
    }

    @Override
    public int describeContents() {
        // Returning 0 signals no file descriptors, which fits since only strings and ints are
        // written.
        return 0;
    }

    /**
     * The public static CREATOR that Android uses to rebuild Goods from a parcel through the
     * protected constructor. newArray returns an array of nulls.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}

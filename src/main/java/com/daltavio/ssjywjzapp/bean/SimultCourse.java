/*
 * Describes a course offer with a title, pictures, a brief and four price variants, and can be
 * transferred either through an Android Parcel or by Java serialization. The Parcel path writes
 * and reads the nine Strings in one shared order through writeToParcel and the protected
 * constructor, with CREATOR rebuilding instances. Prices stay as text, so callers do any numeric
 * handling.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Serializable gives a second path that is independent of writeToParcel: Java serialization writes
 * the instance fields itself, and the static CREATOR is never part of the serialized form.
 */
public class SimultCourse implements Parcelable , Serializable {

    private String uuid;
    private String title;
    private String title_pic;
    private String top_pic;
    private String brief;
    /**
     * market_price, vip_market_price, wallet_price and vip_wallet_price are all Strings; this
     * class never compares or converts them.
     */
    private String market_price;
    private String vip_market_price;
    private String wallet_price;
    private String vip_wallet_price;

    public SimultCourse() {
    }

    public String getBrief() {
        return brief;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public String getTop_pic() {
        return top_pic;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVip_market_price() {
        return vip_market_price;
    }

    public String getVip_wallet_price() {
        return vip_wallet_price;
    }

    public String getWallet_price() {
        return wallet_price;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    public void setTop_pic(String top_pic) {
        this.top_pic = top_pic;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVip_market_price(String vip_market_price) {
        this.vip_market_price = vip_market_price;
    }

    public void setVip_wallet_price(String vip_wallet_price) {
        this.vip_wallet_price = vip_wallet_price;
    }

    public void setWallet_price(String wallet_price) {
        this.wallet_price = wallet_price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every value here is a String, so only the order matters: uuid, title, title_pic, top_pic,
     * brief, then the four prices from market_price to vip_wallet_price. Swapping wallet_price and
     * vip_market_price here without the same swap in the constructor would silently exchange the
     * two prices on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.title);
        dest.writeString(this.title_pic);
        dest.writeString(this.top_pic);
        dest.writeString(this.brief);
        dest.writeString(this.market_price);
        dest.writeString(this.vip_market_price);
        dest.writeString(this.wallet_price);
        dest.writeString(this.vip_wallet_price);
    }

    /**
     * Reads back the nine Strings in the same sequence; nulls written are restored as nulls.
     */
    protected SimultCourse(Parcel in) {
        this.uuid = in.readString();
        this.title = in.readString();
        this.title_pic = in.readString();
        this.top_pic = in.readString();
        this.brief = in.readString();
        this.market_price = in.readString();
        this.vip_market_price = in.readString();
        this.wallet_price = in.readString();
        this.vip_wallet_price = in.readString();
    }

    /**
     * Used only by the Parcel path; Java deserialization does not go through this creator.
     */
    public static final Creator<SimultCourse> CREATOR = new Creator<SimultCourse>() {
        @Override
        public SimultCourse createFromParcel(Parcel source) {
            return new SimultCourse(source);
        }

        @Override
        public SimultCourse[] newArray(int size) {
            return new SimultCourse[size];
        }
    };
}

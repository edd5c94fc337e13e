/*
 * Describes a VIP goods item with a title, two pictures, a brief, two prices and a content text,
 * and moves it through an Android Parcel. writeToParcel writes its eight Strings in a fixed order
 * and the protected Parcel constructor reads them back in the same order, with CREATOR used by the
 * framework to rebuild instances. All values are plain Strings, with no parsing or validation
 * here.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VipGoodsInfo implements Parcelable {

    private String uuid;
    private String title;
    private String title_pic;
    private String top_pic;
    private String brief;
    /**
     * Both prices are Strings, so a value such as "99.00" is kept as set and any comparison
     * between the market and VIP price is left to callers.
     */
    private String market_price;
    private String vip_market_price;
    private String content;

    public VipGoodsInfo() {
    }

    public String getBrief() {
        return brief;
    }

    public String getContent() {
        return content;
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

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setContent(String content) {
        this.content = content;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eight Strings ending with content; since every entry has the same type, a reordering
     * here is not caught at runtime and would simply place values in the wrong fields on the other
     * side.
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
        dest.writeString(this.content);
    }

    /**
     * Reads the same eight Strings in the same order as writeToParcel, so content is read last.
     */
    protected VipGoodsInfo(Parcel in) {
        this.uuid = in.readString();
        this.title = in.readString();
        this.title_pic = in.readString();
        this.top_pic = in.readString();
        this.brief = in.readString();
        this.market_price = in.readString();
        this.vip_market_price = in.readString();
        this.content = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray allocates a
     * null-filled array of the requested size.
     */
    public static final Creator<VipGoodsInfo> CREATOR = new Creator<VipGoodsInfo>() {
        @Override
        public VipGoodsInfo createFromParcel(Parcel source) {
            return new VipGoodsInfo(source);
        }

        @Override
        public VipGoodsInfo[] newArray(int size) {
            return new VipGoodsInfo[size];
        }
    };
}

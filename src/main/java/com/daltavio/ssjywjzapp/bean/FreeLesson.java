/*
 * Holds a free lesson entry (identifiers, a can_share int, title, picture and content) and makes
 * it Parcelable. It mixes six strings with one int, so the parcel layout interleaves writeString
 * and writeInt calls. The write and read sides must use the matching method at each position, or
 * everything after that point is misread.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeLesson implements Parcelable {
    private String uuid;
    private String shop_type_id;
    private String target_goods_uuid;
    /**
     * Stored as an int rather than a boolean; this class passes it through without checking its
     * range.
     */
    private int can_share;
    private String title;
    private String picture;
    private String content;

    public FreeLesson() {
    }

    public int getCan_share() {
        return can_share;
    }

    public String getContent() {
        return content;
    }

    public String getPicture() {
        return picture;
    }

    public String getShop_type_id() {
        return shop_type_id;
    }

    public String getTarget_goods_uuid() {
        return target_goods_uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCan_share(int can_share) {
        this.can_share = can_share;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setShop_type_id(String shop_type_id) {
        this.shop_type_id = shop_type_id;
    }

    public void setTarget_goods_uuid(String target_goods_uuid) {
        this.target_goods_uuid = target_goods_uuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.uuid);
        parcel.writeString(this.shop_type_id);
        parcel.writeString(this.target_goods_uuid);
        parcel.writeInt(this.can_share);
        parcel.writeString(this.title);
        parcel.writeString(this.picture);
        parcel.writeString(this.content);
    }

    /**
     * Mirrors writeToParcel step for step. Moving or changing the readInt call would misalign
     * every field read after it.
     */
    protected FreeLesson(Parcel in) {
        this.uuid = in.readString();
        this.shop_type_id = in.readString();
        this.target_goods_uuid = in.readString();
        this.can_share = in.readInt();
        this.title = in.readString();
        this.picture = in.readString();
        this.content = in.readString();
    }

    /**
     * The public static CREATOR that the Parcelable framework looks up to construct FreeLesson
     * instances and arrays.
     */
    public static final Creator<FreeLesson> CREATOR = new Creator<FreeLesson>() {
        @Override
        public FreeLesson createFromParcel(Parcel source) {
            return new FreeLesson(source);
        }

        @Override
        public FreeLesson[] newArray(int size) {
            return new FreeLesson[size];
        }
    };
}

/*
 * Holds four text fields with plain getters and setters and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move the fields in one
 * fixed order, and the framework rebuilds instances through CREATOR.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VipPower implements Parcelable {

    private String title;
    private String description;
    private String title_pic;
    private String order;

    /**
     * Leaves all four fields null, for code that fills them later through the setters.
     */
    public VipPower() {

    }

    public String getDescription() {
        return description;
    }

    public String getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.title_pic);
        dest.writeString(this.order);
    }

    protected VipPower(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.title_pic = in.readString();
        this.order = in.readString();
    }

    /**
     * The framework calls this to turn a Parcel back into a VipPower through the protected
     * constructor, or to allocate an empty array of the requested size.
     */
    public static final Parcelable.Creator<VipPower> CREATOR = new Parcelable.Creator<VipPower>() {
        @Override
        public VipPower createFromParcel(Parcel source) {
            return new VipPower(source);
        }

        @Override
        public VipPower[] newArray(int size) {
            return new VipPower[size];
        }
    };
}

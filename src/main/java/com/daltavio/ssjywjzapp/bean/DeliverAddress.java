/*
 * Represents one delivery address entry, keyed by uuid, with recipient name, phone, area, street
 * detail and a selection flag. It implements Parcelable so it can be handed between screens. All
 * six fields are strings, set through setters or read from a parcel. The parcel format is those
 * six strings in declaration order.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliverAddress implements Parcelable {
    private String uuid;
    private String delivery_name;
    private String delivery_phone;
    private String area_name;
    private String detail_address;
    /**
     * Kept as a string, not a boolean; this class does not interpret its value.
     */
    private String is_checked;

    public DeliverAddress() {
    }

    public String getArea_name() {
        return area_name;
    }

    public String getDelivery_name() {
        return delivery_name;
    }

    public String getDelivery_phone() {
        return delivery_phone;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public String getIs_checked() {
        return is_checked;
    }

    public String getUuid() {
        return uuid;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setDelivery_name(String delivery_name) {
        this.delivery_name = delivery_name;
    }

    public void setDelivery_phone(String delivery_phone) {
        this.delivery_phone = delivery_phone;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public void setIs_checked(String is_checked) {
        this.is_checked = is_checked;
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
        parcel.writeString(this.delivery_name);
        parcel.writeString(this.delivery_phone);
        parcel.writeString(this.area_name);
        parcel.writeString(this.detail_address);
        parcel.writeString(this.is_checked);
    }

    protected DeliverAddress(Parcel in) {
        this.uuid = in.readString();
        this.delivery_name = in.readString();
        this.delivery_phone = in.readString();
        this.area_name = in.readString();
        this.detail_address = in.readString();
        this.is_checked = in.readString();
    }

    /**
     * Android looks up this exact public static field to rebuild DeliverAddress objects and arrays
     * from a parcel.
     */
    public static final Creator<DeliverAddress> CREATOR = new Creator<DeliverAddress>() {
        @Override
        public DeliverAddress createFromParcel(Parcel source) {
            return new DeliverAddress(source);
        }

        @Override
        public DeliverAddress[] newArray(int size) {
            return new DeliverAddress[size];
        }
    };
}

/*
 * Holds one province, city and county record as strings and lets Android pass it between
 * components as a Parcelable. Setters fill the six name and id fields. writeToParcel and the
 * Parcel constructor must agree on a fixed order of seven strings, and that order includes type
 * even though no setter writes it. getType ignores the stored field and always returns the
 * constant "3".
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class County implements Parcelable{
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String county_id;
    private String county_name;

    /**
     * This field is only ever filled from a parcel. It is written to and read from the parcel, but
     * getType never returns it.
     */
    private String type;

    public County() {
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCounty_id() {
        return county_id;
    }

    public String getCounty_name() {
        return county_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCounty_id(String county_id) {
        this.county_id = county_id;
    }

    public void setCounty_name(String county_name) {
        this.county_name = county_name;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.province_id);
        parcel.writeString(this.province_name);
        parcel.writeString(this.city_id);
        parcel.writeString(this.city_name);
        parcel.writeString(this.county_id);
        parcel.writeString(this.county_name);
        parcel.writeString(this.type);
    }

    protected County(Parcel in) {
        this.province_id = in.readString();
        this.province_name = in.readString();
        this.city_id = in.readString();
        this.city_name = in.readString();
        this.county_id = in.readString();
        this.county_name = in.readString();
        this.type = in.readString();
    }

    /**
     * Android finds this public static field by its exact name CREATOR and uses it to rebuild
     * County objects and arrays from a parcel.
     */
    public static final Creator<County> CREATOR = new Creator<County>() {
        @Override
        public County createFromParcel(Parcel source) {
            return new County(source);
        }

        @Override
        public County[] newArray(int size) {
            return new County[size];
        }
    };

    public String getType() {
        return "3";
    }
}

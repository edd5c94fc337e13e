/*
 * Carries a subscribed course's identifier, title, two picture fields and brief text, plus two
 * begin/end pairs, all as plain strings. It implements Parcelable so it can be put into Intents or
 * Bundles. Callers fill it with setters. writeToParcel and the protected Parcel constructor are a
 * matched pair and must handle the nine fields in one identical order.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseSubscribed implements Parcelable {
    private String uuid;
    private String title;
    private String title_pic;
    private String top_pic;
    private String brief;
    /**
     * begin/end and auth_begin/auth_end are kept as unparsed strings; this class does no
     * comparison or date handling on them.
     */
    private String begin;
    private String end;
    private String auth_begin;
    private String auth_end;

    public CourseSubscribed() {
    }

    public String getAuth_begin() {
        return auth_begin;
    }

    public String getAuth_end() {
        return auth_end;
    }

    public String getBegin() {
        return begin;
    }

    public String getBrief() {
        return brief;
    }

    public String getEnd() {
        return end;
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

    public void setAuth_begin(String auth_begin) {
        this.auth_begin = auth_begin;
    }

    public void setAuth_end(String auth_end) {
        this.auth_end = auth_end;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setEnd(String end) {
        this.end = end;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.uuid);
        parcel.writeString(this.title);
        parcel.writeString(this.title_pic);
        parcel.writeString(this.top_pic);
        parcel.writeString(this.brief);
        parcel.writeString(this.begin);
        parcel.writeString(this.end);
        parcel.writeString(this.auth_begin);
        parcel.writeString(this.auth_end);
    }

    /**
     * Reads the fields strictly in write order. readString returns null wherever null was written,
     * so missing values stay null rather than becoming empty strings.
     */
    protected CourseSubscribed(Parcel in) {
        this.uuid = in.readString();
        this.title = in.readString();
        this.title_pic = in.readString();
        this.top_pic = in.readString();
        this.brief = in.readString();
        this.begin = in.readString();
        this.end = in.readString();
        this.auth_begin = in.readString();
        this.auth_end = in.readString();
    }

    /**
     * Required public static factory that the Parcelable mechanism uses to recreate single objects
     * and typed arrays.
     */
    public static final Creator<CourseSubscribed> CREATOR = new Creator<CourseSubscribed>() {
        @Override
        public CourseSubscribed createFromParcel(Parcel source) {
            return new CourseSubscribed(source);
        }

        @Override
        public CourseSubscribed[] newArray(int size) {
            return new CourseSubscribed[size];
        }
    };
}

/*
 * Holds a share payload, made up of a title, picture, URL, an int score and a text field named
 * person_money_log, and round-trips it through an Android Parcel. writeToParcel and the protected
 * constructor handle the six values in one fixed order, and CREATOR is how Android rebuilds the
 * object.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundShareData implements Parcelable {

    private String uuid;
    private String title;
    private String person_money_log;
    /**
     * The only primitive field: it reads 0 when never set, and it is the fourth value in the
     * parcel order.
     */
    private int get_score;
    private String share_pic;
    private String url;

    public RefundShareData() {
    }

    public int getGet_score() {
        return get_score;
    }

    public String getPerson_money_log() {
        return person_money_log;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setGet_score(int get_score) {
        this.get_score = get_score;
    }

    public void setPerson_money_log(String person_money_log) {
        this.person_money_log = person_money_log;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order uuid, title, person_money_log, int get_score, share_pic, url; the constructor below
     * must read in exactly this sequence, since a Parcel carries no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.title);
        dest.writeString(this.person_money_log);
        dest.writeInt(this.get_score);
        dest.writeString(this.share_pic);
        dest.writeString(this.url);
    }

    /**
     * A readInt placed anywhere but fourth would consume part of a String written by writeString
     * and misalign every later field.
     */
    protected RefundShareData(Parcel in) {
        this.uuid = in.readString();
        this.title = in.readString();
        this.person_money_log = in.readString();
        this.get_score = in.readInt();
        this.share_pic = in.readString();
        this.url = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR for Android to find it when unparcelling.
     */
    public static final Creator<RefundShareData> CREATOR = new Creator<RefundShareData>() {
        @Override
        public RefundShareData createFromParcel(Parcel source) {
            return new RefundShareData(source);
        }

        @Override
        public RefundShareData[] newArray(int size) {
            return new RefundShareData[size];
        }
    };
}

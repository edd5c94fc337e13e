/*
 * Holds a user's profile and account state: identifiers, name, phone, membership and level fields,
 * score and money balances, and two binding flags. It is passed between components as a
 * Parcelable, where writeToParcel emits a fixed sequence of values and the protected Parcel
 * constructor reads that sequence back. CREATOR is the framework's entry point and is also
 * returned by a static getter. Accessors only store and return values.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInformation implements Parcelable {

    private String avatar;
    private String end_course_power;
    private String uuid;
    private String puid;
    private String name;
    private String phone;
    /**
     * can_refer, level, is_assign, can_use_score and both is_binding fields are ints, so they
     * default to 0 when never set and are carried with writeInt and readInt.
     */
    private int can_refer;
    private String end_vip;
    private int level;
    private String server;
    private int is_assign;
    private String deleted_at;
    private String created_at;
    private String updated_at;
    private String bought_course;
    /**
     * The score balance is an int while can_use_money below is a String, so score values stay
     * integers and the money value is carried as exact text.
     */
    private int can_use_score;
    private int is_binding_alipay;
    private int is_binding_wechat;
    private String can_use_money;


    /**
     * Leaves Strings null and ints 0 until setters are called.
     */
    public UserInformation() {
    }

    /**
     * Returns the one shared static CREATOR; no new creator is built per call.
     */
    public static Creator<UserInformation> getCREATOR() {
        return CREATOR;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBought_course() {
        return bought_course;
    }

    public int getCan_refer() {
        return can_refer;
    }

    public String getCan_use_money() {
        return can_use_money;
    }

    public int getCan_use_score() {
        return can_use_score;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public String getEnd_course_power() {
        return end_course_power;
    }

    public String getEnd_vip() {
        return end_vip;
    }

    public int getIs_assign() {
        return is_assign;
    }

    public int getIs_binding_alipay() {
        return is_binding_alipay;
    }

    public int getIs_binding_wechat() {
        return is_binding_wechat;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPuid() {
        return puid;
    }

    public String getServer() {
        return server;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBought_course(String bought_course) {
        this.bought_course = bought_course;
    }

    public void setCan_refer(int can_refer) {
        this.can_refer = can_refer;
    }

    public void setCan_use_money(String can_use_money) {
        this.can_use_money = can_use_money;
    }

    public void setCan_use_score(int can_use_score) {
        this.can_use_score = can_use_score;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setEnd_course_power(String end_course_power) {
        this.end_course_power = end_course_power;
    }

    public void setEnd_vip(String end_vip) {
        this.end_vip = end_vip;
    }

    public void setIs_assign(int is_assign) {
        this.is_assign = is_assign;
    }

    public void setIs_binding_alipay(int is_binding_alipay) {
        this.is_binding_alipay = is_binding_alipay;
    }

    public void setIs_binding_wechat(int is_binding_wechat) {
        this.is_binding_wechat = is_binding_wechat;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel carries only the values written here, in this order: uuid, puid, name, phone, int
     * can_refer, end_vip, int level, server, int is_assign, the three timestamps, bought_course,
     * three ints, then can_use_money. A field that should survive parcelling must be added both
     * here and in the constructor at matching positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.puid);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeInt(this.can_refer);
        dest.writeString(this.end_vip);
        dest.writeInt(this.level);
        dest.writeString(this.server);
        dest.writeInt(this.is_assign);
        dest.writeString(this.deleted_at);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.bought_course);
        dest.writeInt(this.can_use_score);
        dest.writeInt(this.is_binding_alipay);
        dest.writeInt(this.is_binding_wechat);
        dest.writeString(this.can_use_money);
    }

    /**
     * Follows the write sequence exactly: for example, the fifth write is writeInt(can_refer), so
     * the fifth read is readInt. A single misplaced read shifts every later value.
     */
    protected UserInformation(Parcel in) {
        this.uuid = in.readString();
        this.puid = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.can_refer = in.readInt();
        this.end_vip = in.readString();
        this.level = in.readInt();
        this.server = in.readString();
        this.is_assign = in.readInt();
        this.deleted_at = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.bought_course = in.readString();
        this.can_use_score = in.readInt();
        this.is_binding_alipay = in.readInt();
        this.is_binding_wechat = in.readInt();
        this.can_use_money = in.readString();
    }

    /**
     * Must remain public, static and named CREATOR; newArray returns an array whose entries are
     * null until filled.
     */
    public static final Creator<UserInformation> CREATOR = new Creator<UserInformation>() {
        @Override
        public UserInformation createFromParcel(Parcel source) {
            return new UserInformation(source);
        }

        @Override
        public UserInformation[] newArray(int size) {
            return new UserInformation[size];
        }
    };

}

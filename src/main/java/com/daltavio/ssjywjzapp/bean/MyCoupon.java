/*
 * Carries one record: subject, amount string, integer score, enrolled child name, note, trade
 * number and time. It supports both Java serialization and Android parceling. The CREATOR is
 * declared first and only delegates to the protected Parcel constructor, which reads the seven
 * fields in the order writeToParcel writes them. Its fields and parcel layout match MyOrder's
 * field for field.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Both interfaces are implemented. Serializable covers the instance fields, which are all Strings
 * plus one int; the static CREATOR is not part of the serialized state.
 */
public class MyCoupon implements Serializable, Parcelable {
    public static final Creator<MyCoupon> CREATOR = new Creator<MyCoupon>() {
        @Override
        public MyCoupon createFromParcel(Parcel source) {
            return new MyCoupon(source);
        }

        @Override
        public MyCoupon[] newArray(int size) {
            return new MyCoupon[size];
        }
    };
    private String subject;// 标题
    private String total_amount;// 金额
    /**
     * The only int among the fields. It is written with writeInt as the third value, after the two
     * leading strings and before enroll_child_name.
     */
    private int total_score;// 积分
    private String enroll_child_name;
    private String note;// 备注
    private String out_trade_no;//订单代码
    private String time;//订单时间

    public MyCoupon() {
    }

    public String getEnroll_child_name() {
        return enroll_child_name;
    }

    public String getNote() {
        return note;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getSubject() {
        return subject;
    }

    public String getTime() {
        return time;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setEnroll_child_name(String enroll_child_name) {
        this.enroll_child_name = enroll_child_name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.subject);
        parcel.writeString(this.total_amount);
        parcel.writeInt(this.total_score);
        parcel.writeString(this.enroll_child_name);
        parcel.writeString(this.note);
        parcel.writeString(this.out_trade_no);
        parcel.writeString(this.time);
    }

    protected MyCoupon(Parcel in) {
        this.subject = in.readString();
        this.total_amount = in.readString();
        this.total_score = in.readInt();
        this.enroll_child_name = in.readString();
        this.note = in.readString();
        this.out_trade_no = in.readString();
        this.time = in.readString();
    }
}

/*
 * Holds one order record: subject, amount string, integer score, child name, note, trade number
 * and time. It supports both Java serialization and Android parceling. Setters or the protected
 * Parcel constructor fill it. writeToParcel writes the fields in declaration order, and the
 * constructor reads them back in that same order. The layout is identical to MyCoupon's.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Serializable applies only to the instance fields; Java serialization does not write the static
 * CREATOR below.
 */
public class MyOrder implements Serializable, Parcelable {
    private String subject;// 标题
    private String total_amount;// 金额
    private int total_score;// 积分
    private String enroll_child_name;
    private String note;// 备注
    private String out_trade_no;//订单代码
    private String time;//订单时间

    public MyOrder() {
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

    protected MyOrder(Parcel in) {
        this.subject = in.readString();
        this.total_amount = in.readString();
        this.total_score = in.readInt();
        this.enroll_child_name = in.readString();
        this.note = in.readString();
        this.out_trade_no = in.readString();
        this.time = in.readString();
    }

    /**
     * Android finds this public static field by its exact name to rebuild MyOrder objects and
     * arrays from a parcel.
     */
    public static final Creator<MyOrder> CREATOR = new Creator<MyOrder>() {
        @Override
        public MyOrder createFromParcel(Parcel source) {
            return new MyOrder(source);
        }

        @Override
        public MyOrder[] newArray(int size) {
            return new MyOrder[size];
        }
    };
}

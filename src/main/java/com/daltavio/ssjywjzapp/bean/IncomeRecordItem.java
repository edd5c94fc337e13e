/*
 * Describes one income record entry: a change type name, an is_add int, a number string and a
 * creation time string. It is Parcelable and writes the four fields as string, int, string,
 * string. The protected constructor reads them back in that same sequence.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IncomeRecordItem implements Parcelable {
    private String change_type_name;
    /**
     * An int, not a boolean. It is written with writeInt in second position, so it must be read
     * with readInt at that same step.
     */
    private int is_add;
    private String number;
    private String created_at;

    public IncomeRecordItem() {
    }

    public String getChange_type_name() {
        return change_type_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getIs_add() {
        return is_add;
    }

    public String getNumber() {
        return number;
    }

    public void setChange_type_name(String change_type_name) {
        this.change_type_name = change_type_name;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setIs_add(int is_add) {
        this.is_add = is_add;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.change_type_name);
        parcel.writeInt(this.is_add);
        parcel.writeString(this.number);
        parcel.writeString(this.created_at);
    }

    protected IncomeRecordItem(Parcel in) {
        this.change_type_name = in.readString();
        this.is_add = in.readInt();
        this.number = in.readString();
        this.created_at = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild IncomeRecordItem objects and
     * arrays from a parcel.
     */
    public static final Creator<IncomeRecordItem> CREATOR = new Creator<IncomeRecordItem>() {
        @Override
        public IncomeRecordItem createFromParcel(Parcel source) {
            return new IncomeRecordItem(source);
        }

        @Override
        public IncomeRecordItem[] newArray(int size) {
            return new IncomeRecordItem[size];
        }
    };
}

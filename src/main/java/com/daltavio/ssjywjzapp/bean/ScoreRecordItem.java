/*
 * Represents one entry in a score record: identifying strings, three int values and a creation
 * timestamp kept as text. It can be passed through an Android Parcel, with writeToParcel and the
 * protected constructor sharing one field order and CREATOR producing instances and arrays for the
 * framework. No accessor validates or converts its input.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScoreRecordItem implements Parcelable {

    private String uuid;
    private String title;
    private String score_event_name;
    private String score_event_id;
    private String share_uuid;
    /**
     * is_add, score_value and is_wallet are stored as given, with no range check in this class, so
     * how a value like is_add = 1 or a negative score_value is read is left entirely to the code
     * that uses the record.
     */
    private int is_add;
    private int score_value;
    private int is_wallet;
    /**
     * Kept as a String; no date parsing or time-zone handling happens here.
     */
    private String created_at;

    public ScoreRecordItem() {
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getIs_add() {
        return is_add;
    }

    public int getIs_wallet() {
        return is_wallet;
    }

    public String getScore_event_id() {
        return score_event_id;
    }

    public String getScore_event_name() {
        return score_event_name;
    }

    public int getScore_value() {
        return score_value;
    }

    public String getShare_uuid() {
        return share_uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setIs_add(int is_add) {
        this.is_add = is_add;
    }

    public void setIs_wallet(int is_wallet) {
        this.is_wallet = is_wallet;
    }

    public void setScore_event_id(String score_event_id) {
        this.score_event_id = score_event_id;
    }

    public void setScore_event_name(String score_event_name) {
        this.score_event_name = score_event_name;
    }

    public void setScore_value(int score_value) {
        this.score_value = score_value;
    }

    public void setShare_uuid(String share_uuid) {
        this.share_uuid = share_uuid;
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

    /**
     * The three ints sit together as the sixth to eighth values, between share_uuid and
     * created_at. Inserting a field anywhere in this list requires the same insertion in the
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.title);
        dest.writeString(this.score_event_name);
        dest.writeString(this.score_event_id);
        dest.writeString(this.share_uuid);
        dest.writeInt(this.is_add);
        dest.writeInt(this.score_value);
        dest.writeInt(this.is_wallet);
        dest.writeString(this.created_at);
    }

    /**
     * Reads the five Strings first, then the three ints, then created_at, matching writeToParcel
     * step by step.
     */
    protected ScoreRecordItem(Parcel in) {
        this.uuid = in.readString();
        this.title = in.readString();
        this.score_event_name = in.readString();
        this.score_event_id = in.readString();
        this.share_uuid = in.readString();
        this.is_add = in.readInt();
        this.score_value = in.readInt();
        this.is_wallet = in.readInt();
        this.created_at = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray returns a null-filled
     * array of the given size.
     */
    public static final Creator<ScoreRecordItem> CREATOR = new Creator<ScoreRecordItem>() {
        @Override
        public ScoreRecordItem createFromParcel(Parcel source) {
            return new ScoreRecordItem(source);
        }

        @Override
        public ScoreRecordItem[] newArray(int size) {
            return new ScoreRecordItem[size];
        }
    };
}

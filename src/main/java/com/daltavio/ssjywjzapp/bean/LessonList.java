/*
 * Holds one lesson list entry: three string ids (uuid, puid, id), a title, a begin string and two
 * ints, is_free and level. It is Parcelable, and GradeCourse wraps it as the item of a section
 * row. Its parcel layout is four strings, two ints, then one string, and the read side must follow
 * that sequence step for step.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonList implements Parcelable {
    private String uuid;
    private String puid;
    private String title;
    private String begin;
    /**
     * is_free and level are plain ints passed through unchecked; nothing here limits their values.
     */
    private int is_free;
    private int level;
    private String id;

    public LessonList() {
    }

    public String getBegin() {
        return begin;
    }

    public String getId() {
        return id;
    }

    public int getIs_free() {
        return is_free;
    }

    public int getLevel() {
        return level;
    }

    public String getPuid() {
        return puid;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPuid(String puid) {
        this.puid = puid;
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

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.uuid);
        parcel.writeString(this.puid);
        parcel.writeString(this.title);
        parcel.writeString(this.begin);
        parcel.writeInt(this.is_free);
        parcel.writeInt(this.level);
        parcel.writeString(this.id);
    }

    protected LessonList(Parcel in) {
        this.uuid = in.readString();
        this.puid = in.readString();
        this.title = in.readString();
        this.begin = in.readString();
        this.is_free = in.readInt();
        this.level = in.readInt();
        this.id = in.readString();
    }

    /**
     * Public static CREATOR the platform uses to recreate LessonList objects and arrays from
     * parcels.
     */
    public static final Creator<LessonList> CREATOR = new Creator<LessonList>() {
        @Override
        public LessonList createFromParcel(Parcel source) {
            return new LessonList(source);
        }

        @Override
        public LessonList[] newArray(int size) {
            return new LessonList[size];
        }
    };
}

/*
 * Carries the details of a single lesson as strings: uuid, title, top picture, audio and video
 * URLs, and descriptive content. It implements Parcelable so one screen can hand it to another.
 * writeToParcel and the Parcel constructor share a fixed order for the six fields.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonInformation implements Parcelable {
    private String uuid;
    private String title;
    private String top_pic;
    /**
     * Either media URL may be null when unset; writeString and readString carry null through
     * unchanged.
     */
    private String audio_url;
    private String video_url;
    private String describe_content;

    public LessonInformation() {
    }

    public String getAudio_url() {
        return audio_url;
    }

    public String getDescribe_content() {
        return describe_content;
    }

    public String getTitle() {
        return title;
    }

    public String getTop_pic() {
        return top_pic;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setDescribe_content(String describe_content) {
        this.describe_content = describe_content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop_pic(String top_pic) {
        this.top_pic = top_pic;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.uuid);
        parcel.writeString(this.title);
        parcel.writeString(this.top_pic);
        parcel.writeString(this.audio_url);
        parcel.writeString(this.video_url);
        parcel.writeString(this.describe_content);
    }

    protected LessonInformation(Parcel in) {
        this.uuid = in.readString();
        this.title = in.readString();
        this.top_pic = in.readString();
        this.audio_url = in.readString();
        this.video_url = in.readString();
        this.describe_content = in.readString();
    }

    /**
     * Required public static CREATOR through which the Parcelable framework constructs objects and
     * arrays of this type.
     */
    public static final Creator<LessonInformation> CREATOR = new Creator<LessonInformation>() {
        @Override
        public LessonInformation createFromParcel(Parcel source) {
            return new LessonInformation(source);
        }

        @Override
        public LessonInformation[] newArray(int size) {
            return new LessonInformation[size];
        }
    };
}

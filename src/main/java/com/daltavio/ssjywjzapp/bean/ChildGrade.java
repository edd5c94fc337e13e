/*
 * A record of eight String fields that can travel inside Android Intents or Bundles through
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR is the hook the platform calls to rebuild instances.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildGrade implements Parcelable {

    private String ClassID;
    private String ClassName;
    private String GradeId;
    private String Sex;
    private String FamilyID;
    private String StudentName;
    private String GradeName;
    private String Id;

    @Override
    public int describeContents() {
        // Returning 0 signals that the parcel holds no file descriptors, which fits since only
        // Strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format and must match the read order in the constructor
        // field for field. Swapping two lines on only one side would silently put ClassName's
        // value into ClassID after unparcelling.
        dest.writeString(this.ClassID);
        dest.writeString(this.ClassName);
        dest.writeString(this.GradeId);
        dest.writeString(this.Sex);
        dest.writeString(this.FamilyID);
        dest.writeString(this.StudentName);
        dest.writeString(this.GradeName);
        dest.writeString(this.Id);
    }

    public ChildGrade() {
    }

    /**
     * Reads the eight strings in write order. Null fields survive the round trip because Parcel's
     * writeString and readString carry null through.
     */
    protected ChildGrade(Parcel in) {
        this.ClassID = in.readString();
        this.ClassName = in.readString();
        this.GradeId = in.readString();
        this.Sex = in.readString();
        this.FamilyID = in.readString();
        this.StudentName = in.readString();
        this.GradeName = in.readString();
        this.Id = in.readString();
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String ClassID) {
        this.ClassID = ClassID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String GradeId) {
        this.GradeId = GradeId;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getFamilyID() {
        return FamilyID;
    }

    public void setFamilyID(String FamilyID) {
        this.FamilyID = FamilyID;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String GradeName) {
        this.GradeName = GradeName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    /**
     * Returns the same shared CREATOR instance each time.
     */
    public static Parcelable.Creator<ChildGrade> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android looks up this public static field by the name CREATOR to recreate objects, so
     * renaming it or making it non-public breaks unparcelling. newArray returns an array filled
     * with nulls.
     */
    public static final Creator<ChildGrade> CREATOR = new Creator<ChildGrade>() {
        @Override
        public ChildGrade createFromParcel(Parcel source) {
            return new ChildGrade(source);
        }

        @Override
        public ChildGrade[] newArray(int size) {
            return new ChildGrade[size];
        }
    };
}

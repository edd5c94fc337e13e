/*
 * Carries one app-update record, made of six Strings and one int constraint, through getters and
 * setters that store values unchecked. writeToParcel writes the six Strings and then the int in
 * declaration order. The Parcel constructor, reached via CREATOR, reads them back in that
 * identical order, and the two must stay in step for each value to land in its own field.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * app版本信息实体
 * 
 */
public class AppVersion implements Parcelable {
	private String update;
	private String new_version;
	private String apk_file_url;
	private String update_log;
	private String target_size;
	private String new_md5;
	/**
	 * constraint is the only int field, and any int value is stored as given.
	 */
	private int constraint;

	public AppVersion() {
	}

	public String getApk_file_url() {
		return apk_file_url;
	}

	public int getConstraint() {
		return constraint;
	}

	public String getNew_md5() {
		return new_md5;
	}

	public String getNew_version() {
		return new_version;
	}

	public String getTarget_size() {
		return target_size;
	}

	public String getUpdate() {
		return update;
	}

	public String getUpdate_log() {
		return update_log;
	}

	public void setApk_file_url(String apk_file_url) {
		this.apk_file_url = apk_file_url;
	}

	public void setConstraint(int constraint) {
		this.constraint = constraint;
	}

	public void setNew_md5(String new_md5) {
		this.new_md5 = new_md5;
	}

	public void setNew_version(String new_version) {
		this.new_version = new_version;
	}

	public void setTarget_size(String target_size) {
		this.target_size = target_size;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public void setUpdate_log(String update_log) {
		this.update_log = update_log;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.update);
		dest.writeString(this.new_version);
		dest.writeString(this.apk_file_url);
		dest.writeString(this.update_log);
		dest.writeString(this.target_size);
		dest.writeString(this.new_md5);
		// The int comes last, after all six strings, and the constructor reads it last too.
		dest.writeInt(this.constraint);
	}

	protected AppVersion(Parcel in) {
		this.update = in.readString();
		this.new_version = in.readString();
		this.apk_file_url = in.readString();
		this.update_log = in.readString();
		this.target_size = in.readString();
		this.new_md5 = in.readString();
		// Reading constraint anywhere else would take its value from string data and shift the
		// fields after it.
		this.constraint = in.readInt();
	}

	public static final Creator<AppVersion> CREATOR = new Creator<AppVersion>() {
		@Override
		public AppVersion createFromParcel(Parcel source) {
			// Delegates to the Parcel constructor, which reads fields in written order.
			return new AppVersion(source);
		}

		@Override
		public AppVersion[] newArray(int size) {
			// Returns an array of nulls of the requested size for the caller to fill.
			return new AppVersion[size];
		}
	};
}

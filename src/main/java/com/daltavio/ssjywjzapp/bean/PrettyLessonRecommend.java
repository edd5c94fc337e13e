/*
 * Describes one recommended lesson together with its teacher's avatar, name parts, title,
 * specialty and honor, plus a price, a view count and a free-window flag with its bounds. Every
 * member is a private field with a getter and setter that store and return values unchanged, and
 * the class is Serializable so it can be passed in that form.
 */
package com.daltavio.ssjywjzapp.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the fields, and changing the
 * field list breaks reading of copies serialized before the change.
 */
public class PrettyLessonRecommend implements Serializable{
	private String uuid;
	private String title;
	private String teacher_avatar;
	/**
	 * The name is kept as two separate strings; this class never joins them, so display order and
	 * any separator are left to the caller.
	 */
	private String teacher_first_name;
	private String teacher_last_name;
	private String teacher_title;
	private String teacher_specialty;
	private String teacher_honor;
	/**
	 * A single price string with no vip variant, stored without parsing.
	 */
	private String wallet_price;
	private int browse_number;
	/**
	 * The flag is kept as an int and its window as strings, with no check that the two agree or
	 * that free_begin precedes free_end.
	 */
	private int is_free_limit;
	private String free_begin;
	private String free_end;
	public String getUuid () {
		return uuid;
	}
	public void setUuid (String uuid ) {
		this.uuid = uuid;
	}
	public String getTitle () {
		return title;
	}
	public void setTitle (String title ) {
		this.title = title;
	}
	public String getTeacher_avatar () {
		return teacher_avatar;
	}
	public void setTeacher_avatar (String teacher_avatar ) {
		this.teacher_avatar = teacher_avatar;
	}
	public String getTeacher_first_name () {
		return teacher_first_name;
	}
	public void setTeacher_first_name (String teacher_first_name ) {
		this.teacher_first_name = teacher_first_name;
	}
	public String getTeacher_last_name () {
		return teacher_last_name;
	}
	public void setTeacher_last_name (String teacher_last_name ) {
		this.teacher_last_name = teacher_last_name;
	}
	public String getTeacher_title () {
		return teacher_title;
	}
	public void setTeacher_title (String teacher_title ) {
		this.teacher_title = teacher_title;
	}
	public String getTeacher_specialty () {
		return teacher_specialty;
	}
	public void setTeacher_specialty (String teacher_specialty ) {
		this.teacher_specialty = teacher_specialty;
	}
	public String getTeacher_honor () {
		return teacher_honor;
	}
	public void setTeacher_honor (String teacher_honor ) {
		this.teacher_honor = teacher_honor;
	}
	public String getWallet_price () {
		return wallet_price;
	}
	public void setWallet_price (String wallet_price ) {
		this.wallet_price = wallet_price;
	}
	public int getBrowse_number () {
		return browse_number;
	}
	public void setBrowse_number (int browse_number ) {
		this.browse_number = browse_number;
	}
	public int getIs_free_limit () {
		return is_free_limit;
	}
	public void setIs_free_limit (int is_free_limit ) {
		this.is_free_limit = is_free_limit;
	}
	public String getFree_begin () {
		return free_begin;
	}
	public void setFree_begin (String free_begin ) {
		this.free_begin = free_begin;
	}
	public String getFree_end () {
		return free_end;
	}
	public void setFree_end (String free_end ) {
		this.free_end = free_end;
	}
}

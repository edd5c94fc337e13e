/*
 * Carries a course's identifier, normal and vip wallet prices, shop type and two picture fields as
 * strings, each through a plain getter and setter, and can move by Java serialization only.
 */
package com.daltavio.ssjywjzapp.bean;

import java.io.Serializable;

public class PrettyCoursePrice implements Serializable{
	private String uuid;
	/**
	 * Both prices stay as text and are never parsed here; shop_type_id is also a string, so it
	 * must be compared as text, not as a number.
	 */
	private String course_wallet_price;
	private String course_vip_wallet_price;
	private String shop_type_id;
	private String title_pic;
	private String top_pic;
	public String getUuid () {
		return uuid;
	}
	public void setUuid (String uuid ) {
		this.uuid = uuid;
	}
	public String getCourse_wallet_price () {
		return course_wallet_price;
	}
	public void setCourse_wallet_price (String course_wallet_price ) {
		this.course_wallet_price = course_wallet_price;
	}
	public String getCourse_vip_wallet_price () {
		return course_vip_wallet_price;
	}
	public void setCourse_vip_wallet_price (String course_vip_wallet_price ) {
		this.course_vip_wallet_price = course_vip_wallet_price;
	}
	public String getShop_type_id () {
		return shop_type_id;
	}
	public void setShop_type_id (String shop_type_id ) {
		this.shop_type_id = shop_type_id;
	}
	public String getTitle_pic () {
		return title_pic;
	}
	public void setTitle_pic (String title_pic ) {
		this.title_pic = title_pic;
	}
	public String getTop_pic () {
		return top_pic;
	}
	public void setTop_pic (String top_pic ) {
		this.top_pic = top_pic;
	}
}

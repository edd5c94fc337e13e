/*
 * Holds one lesson item's title, audio and video addresses, normal and vip prices, view count, and
 * a free-window flag with its bounds, all stored and read through plain accessors with no checks.
 * It is Serializable only, so unlike a Parcelable bean it travels by Java serialization alone.
 */
package com.daltavio.ssjywjzapp.bean;

import java.io.Serializable;

public class PrettyLessonContent implements Serializable{
	private String uuid;
	private String title;
	private String audio_url;
	/**
	 * Prices are strings kept exactly as set, so callers parse them and handle null.
	 */
	private String wallet_price;
	private String vip_wallet_price;
	private int browse_number;
	/**
	 * is_free_limit is a raw int and free_begin and free_end are unparsed strings; nothing here
	 * links them, so callers decide how the flag and the window combine.
	 */
	private int is_free_limit;
	private String free_begin;
	private String free_end;
	private String video_url;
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
	public String getAudio_url () {
		return audio_url;
	}
	public void setAudio_url (String audio_url ) {
		this.audio_url = audio_url;
	}
	public String getWallet_price () {
		return wallet_price;
	}
	public void setWallet_price (String wallet_price ) {
		this.wallet_price = wallet_price;
	}
	public String getVip_wallet_price () {
		return vip_wallet_price;
	}
	public void setVip_wallet_price (String vip_wallet_price ) {
		this.vip_wallet_price = vip_wallet_price;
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
	public String getVideo_url () {
		return video_url;
	}
	public void setVideo_url (String video_url ) {
		this.video_url = video_url;
	}
}

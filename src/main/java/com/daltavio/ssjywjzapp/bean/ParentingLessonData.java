/*
 * Holds one lesson record as plain fields with a getter and setter for each, and can travel
 * between components either by Java serialization or through an Android Parcel. The parcel path is
 * a matched pair: writeToParcel emits values in a fixed sequence, the Parcel constructor reads
 * them back in that same sequence, and the static CREATOR is the hook Android calls to run that
 * constructor. No method checks or converts a value, so prices and time bounds stay as the strings
 * they were set to and flags stay raw ints.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Implementing both interfaces lets the same object go into an Intent or Bundle as either a
 * Serializable or a Parcelable. With no serialVersionUID declared, the JVM derives one from the
 * class shape, so adding, removing or retyping a field makes copies serialized before the change
 * unreadable.
 */
public class ParentingLessonData implements Serializable,Parcelable{
	/**
	 * Like every String field here it is null until set, and nothing in this class enforces
	 * non-null or uniqueness.
	 */
	private String uuid;
	private String title;
	private String audio_catalog_uuid;
	private String title_pic;
	private String share_pic;
	private String brief;
	/**
	 * int fields start at 0 after the no-argument constructor and keep whatever a setter stores,
	 * with no range check; the is_ fields are plain ints rather than booleans, so any value, not
	 * just 0 or 1, is kept.
	 */
	private int serial_style_id;
	private int is_free;
	/**
	 * Prices are held as text and are never parsed or rounded here, so any arithmetic on them must
	 * first parse the string and cope with null or non-numeric content.
	 */
	private String market_price;
	private String wallet_price;
	private int score_price;
	private int is_score_deduct;
	private int is_register_show;
	private int is_comment;
	private int is_comment_show;
	private int score_deduct_limit;
	private int is_refund;
	private int refund_number;
	private int refund_protection;
	private int refund_rule_id;
	private int sell_number;
	private int browse_number;
	private int real_browse_number;
	private int is_referral_award;
	/**
	 * begin and end are unparsed strings; this class never compares them, so an end earlier than
	 * begin is stored unchanged.
	 */
	private String begin;
	private String end;
	private String like_level;
	private int status;
	private int is_free_limit;
	private int is_recommend_limit;
	/**
	 * The free_ and recommend_ bounds are strings paired with the is_free_limit and
	 * is_recommend_limit ints above, but nothing here ties a bound to its flag, so a window can be
	 * set while its flag is 0.
	 */
	private String free_begin;
	private String free_end;
	private String recommend_begin;
	private String recommend_end;
	private String audio_url;
	private int is_vip_need_buy;
	private String provider_uuid;
	/**
	 * The vip_ fields mirror the plain price, score and refund fields one for one, and each has
	 * its own write in writeToParcel and its own read in the Parcel constructor, so a field added
	 * to either group needs entries in both methods.
	 */
	private String vip_market_price;
	private String vip_wallet_price;
	private int vip_score_price;
	private int vip_is_score_deduct;
	private int vip_score_deduct_limit;
	private int vip_is_refund;
	private int vip_refund_number;
	private int vip_refund_protection;
	private int vip_refund_rule_id;
	/**
	 * Catalog-level month and year prices, with vip and apple variants, kept as strings without
	 * parsing like the other prices.
	 */
	private String catalog_month_price;
	private String catalog_year_price;
	private String catalog_vip_month_price;
	private String catalog_vip_year_price;
	private String catalog_year_apple_price;
	private String catalog_vip_year_apple_price;
	/**
	 * Each getter returns the stored value directly and each setter replaces it without
	 * validation, so passing null to a String setter clears that field and the next getter returns
	 * null.
	 */
	public String getCatalog_month_price ( ) {
		return catalog_month_price;
	}
	public void setCatalog_month_price (String catalog_month_price ) {
		this.catalog_month_price = catalog_month_price;
	}
	public String getCatalog_year_price ( ) {
		return catalog_year_price;
	}
	public void setCatalog_year_price (String catalog_year_price ) {
		this.catalog_year_price = catalog_year_price;
	}
	public String getCatalog_vip_month_price ( ) {
		return catalog_vip_month_price;
	}
	public void setCatalog_vip_month_price (String catalog_vip_month_price ) {
		this.catalog_vip_month_price = catalog_vip_month_price;
	}
	public String getCatalog_vip_year_price ( ) {
		return catalog_vip_year_price;
	}
	public void setCatalog_vip_year_price (String catalog_vip_year_price ) {
		this.catalog_vip_year_price = catalog_vip_year_price;
	}
	public String getCatalog_year_apple_price ( ) {
		return catalog_year_apple_price;
	}
	public void setCatalog_year_apple_price (String catalog_year_apple_price ) {
		this.catalog_year_apple_price = catalog_year_apple_price;
	}
	public String getCatalog_vip_year_apple_price ( ) {
		return catalog_vip_year_apple_price;
	}
	public void setCatalog_vip_year_apple_price (String catalog_vip_year_apple_price ) {
		this.catalog_vip_year_apple_price = catalog_vip_year_apple_price;
	}
	public String getUuid ( ) {
		return uuid;
	}
	public void setUuid (String uuid ) {
		this.uuid = uuid;
	}
	public String getTitle ( ) {
		return title;
	}
	public void setTitle (String title ) {
		this.title = title;
	}
	public String getAudio_catalog_uuid ( ) {
		return audio_catalog_uuid;
	}
	public void setAudio_catalog_uuid (String audio_catalog_uuid ) {
		this.audio_catalog_uuid = audio_catalog_uuid;
	}
	public String getTitle_pic ( ) {
		return title_pic;
	}
	public void setTitle_pic (String title_pic ) {
		this.title_pic = title_pic;
	}
	public String getShare_pic ( ) {
		return share_pic;
	}
	public void setShare_pic (String share_pic ) {
		this.share_pic = share_pic;
	}
	public String getBrief ( ) {
		return brief;
	}
	public void setBrief (String brief ) {
		this.brief = brief;
	}
	public int getSerial_style_id ( ) {
		return serial_style_id;
	}
	public void setSerial_style_id (int serial_style_id ) {
		this.serial_style_id = serial_style_id;
	}
	public int getIs_free ( ) {
		return is_free;
	}
	public void setIs_free (int is_free ) {
		this.is_free = is_free;
	}
	public String getMarket_price ( ) {
		return market_price;
	}
	public void setMarket_price (String market_price ) {
		this.market_price = market_price;
	}
	public String getWallet_price ( ) {
		return wallet_price;
	}
	public void setWallet_price (String wallet_price ) {
		this.wallet_price = wallet_price;
	}
	public int getScore_price ( ) {
		return score_price;
	}
	public void setScore_price (int score_price ) {
		this.score_price = score_price;
	}
	public int getIs_score_deduct ( ) {
		return is_score_deduct;
	}
	public void setIs_score_deduct (int is_score_deduct ) {
		this.is_score_deduct = is_score_deduct;
	}
	public int getIs_register_show ( ) {
		return is_register_show;
	}
	public void setIs_register_show (int is_register_show ) {
		this.is_register_show = is_register_show;
	}
	public int getIs_comment ( ) {
		return is_comment;
	}
	public void setIs_comment (int is_comment ) {
		this.is_comment = is_comment;
	}
	public int getIs_comment_show ( ) {
		return is_comment_show;
	}
	public void setIs_comment_show (int is_comment_show ) {
		this.is_comment_show = is_comment_show;
	}
	public int getScore_deduct_limit ( ) {
		return score_deduct_limit;
	}
	public void setScore_deduct_limit (int score_deduct_limit ) {
		this.score_deduct_limit = score_deduct_limit;
	}
	public int getIs_refund ( ) {
		return is_refund;
	}
	public void setIs_refund (int is_refund ) {
		this.is_refund = is_refund;
	}
	public int getRefund_number ( ) {
		return refund_number;
	}
	public void setRefund_number (int refund_number ) {
		this.refund_number = refund_number;
	}
	public int getRefund_protection ( ) {
		return refund_protection;
	}
	public void setRefund_protection (int refund_protection ) {
		this.refund_protection = refund_protection;
	}
	public int getRefund_rule_id ( ) {
		return refund_rule_id;
	}
	public void setRefund_rule_id (int refund_rule_id ) {
		this.refund_rule_id = refund_rule_id;
	}
	public int getSell_number ( ) {
		return sell_number;
	}
	public void setSell_number (int sell_number ) {
		this.sell_number = sell_number;
	}
	public int getBrowse_number ( ) {
		return browse_number;
	}
	public void setBrowse_number (int browse_number ) {
		this.browse_number = browse_number;
	}
	public int getReal_browse_number ( ) {
		return real_browse_number;
	}
	public void setReal_browse_number (int real_browse_number ) {
		this.real_browse_number = real_browse_number;
	}
	public int getIs_referral_award ( ) {
		return is_referral_award;
	}
	public void setIs_referral_award (int is_referral_award ) {
		this.is_referral_award = is_referral_award;
	}
	public String getBegin ( ) {
		return begin;
	}
	public void setBegin (String begin ) {
		this.begin = begin;
	}
	public String getEnd ( ) {
		return end;
	}
	public void setEnd (String end ) {
		this.end = end;
	}
	public String getLike_level ( ) {
		return like_level;
	}
	public void setLike_level (String like_level ) {
		this.like_level = like_level;
	}
	public int getStatus ( ) {
		return status;
	}
	public void setStatus (int status ) {
		this.status = status;
	}
	public int getIs_free_limit ( ) {
		return is_free_limit;
	}
	public void setIs_free_limit (int is_free_limit ) {
		this.is_free_limit = is_free_limit;
	}
	public int getIs_recommend_limit ( ) {
		return is_recommend_limit;
	}
	public void setIs_recommend_limit (int is_recommend_limit ) {
		this.is_recommend_limit = is_recommend_limit;
	}
	public String getFree_begin ( ) {
		return free_begin;
	}
	public void setFree_begin (String free_begin ) {
		this.free_begin = free_begin;
	}
	public String getFree_end ( ) {
		return free_end;
	}
	public void setFree_end (String free_end ) {
		this.free_end = free_end;
	}
	public String getRecommend_begin ( ) {
		return recommend_begin;
	}
	public void setRecommend_begin (String recommend_begin ) {
		this.recommend_begin = recommend_begin;
	}
	public String getRecommend_end ( ) {
		return recommend_end;
	}
	public void setRecommend_end (String recommend_end ) {
		this.recommend_end = recommend_end;
	}
	public String getAudio_url ( ) {
		return audio_url;
	}
	public void setAudio_url (String audio_url ) {
		this.audio_url = audio_url;
	}
	public int getIs_vip_need_buy ( ) {
		return is_vip_need_buy;
	}
	public void setIs_vip_need_buy (int is_vip_need_buy ) {
		this.is_vip_need_buy = is_vip_need_buy;
	}
	public String getProvider_uuid ( ) {
		return provider_uuid;
	}
	public void setProvider_uuid (String provider_uuid ) {
		this.provider_uuid = provider_uuid;
	}
	public String getVip_market_price ( ) {
		return vip_market_price;
	}
	public void setVip_market_price (String vip_market_price ) {
		this.vip_market_price = vip_market_price;
	}
	public String getVip_wallet_price ( ) {
		return vip_wallet_price;
	}
	public void setVip_wallet_price (String vip_wallet_price ) {
		this.vip_wallet_price = vip_wallet_price;
	}
	public int getVip_score_price ( ) {
		return vip_score_price;
	}
	public void setVip_score_price (int vip_score_price ) {
		this.vip_score_price = vip_score_price;
	}
	public int getVip_is_score_deduct ( ) {
		return vip_is_score_deduct;
	}
	public void setVip_is_score_deduct (int vip_is_score_deduct ) {
		this.vip_is_score_deduct = vip_is_score_deduct;
	}
	public int getVip_score_deduct_limit ( ) {
		return vip_score_deduct_limit;
	}
	public void setVip_score_deduct_limit (int vip_score_deduct_limit ) {
		this.vip_score_deduct_limit = vip_score_deduct_limit;
	}
	public int getVip_is_refund ( ) {
		return vip_is_refund;
	}
	public void setVip_is_refund (int vip_is_refund ) {
		this.vip_is_refund = vip_is_refund;
	}
	public int getVip_refund_number ( ) {
		return vip_refund_number;
	}
	public void setVip_refund_number (int vip_refund_number ) {
		this.vip_refund_number = vip_refund_number;
	}
	public int getVip_refund_protection ( ) {
		return vip_refund_protection;
	}
	public void setVip_refund_protection (int vip_refund_protection ) {
		this.vip_refund_protection = vip_refund_protection;
	}
	public int getVip_refund_rule_id ( ) {
		return vip_refund_rule_id;
	}
	public void setVip_refund_rule_id (int vip_refund_rule_id ) {
		this.vip_refund_rule_id = vip_refund_rule_id;
	}
	@Override
	public int describeContents ( ) {
		// Returns 0 because no field is a file descriptor, the only special content this bitmask
		// reports.
		return 0;
	}
	@Override
	public void writeToParcel (Parcel dest, int flags ) {
		// writeString accepts null and readString returns null for it on the other side, so an
		// unset string comes back as null rather than empty.
		dest.writeString(this.uuid);
		dest.writeString(this.title);
		dest.writeString(this.audio_catalog_uuid);
		dest.writeString(this.title_pic);
		dest.writeString(this.share_pic);
		dest.writeString(this.brief);
		dest.writeInt(this.serial_style_id);
		dest.writeInt(this.is_free);
		dest.writeString(this.market_price);
		dest.writeString(this.wallet_price);
		dest.writeInt(this.score_price);
		dest.writeInt(this.is_score_deduct);
		dest.writeInt(this.is_register_show);
		dest.writeInt(this.is_comment);
		dest.writeInt(this.is_comment_show);
		dest.writeInt(this.score_deduct_limit);
		dest.writeInt(this.is_refund);
		dest.writeInt(this.refund_number);
		dest.writeInt(this.refund_protection);
		dest.writeInt(this.refund_rule_id);
		dest.writeInt(this.sell_number);
		dest.writeInt(this.browse_number);
		dest.writeInt(this.real_browse_number);
		dest.writeInt(this.is_referral_award);
		dest.writeString(this.begin);
		dest.writeString(this.end);
		dest.writeString(this.like_level);
		dest.writeInt(this.status);
		dest.writeInt(this.is_free_limit);
		dest.writeInt(this.is_recommend_limit);
		dest.writeString(this.free_begin);
		dest.writeString(this.free_end);
		dest.writeString(this.recommend_begin);
		dest.writeString(this.recommend_end);
		// Worked check of the pairing: counting from uuid, is_vip_need_buy is the 35th value
		// written here and also the 35th read in the constructor, sitting between recommend_end
		// and vip_market_price in both lists.
		dest.writeInt(this.is_vip_need_buy);
		dest.writeString(this.vip_market_price);
		dest.writeString(this.vip_wallet_price);
		dest.writeInt(this.vip_score_price);
		dest.writeInt(this.vip_is_score_deduct);
		dest.writeInt(this.vip_score_deduct_limit);
		dest.writeInt(this.vip_is_refund);
		dest.writeInt(this.vip_refund_number);
		dest.writeInt(this.vip_refund_protection);
		dest.writeInt(this.vip_refund_rule_id);
	}

	/**
	 * Needed because declaring the Parcel constructor removes Java's implicit default one; it
	 * yields null strings and zero ints, ready to be filled through the setters.
	 */
	public ParentingLessonData ( ) {
	}

	/**
	 * Reads are positional and must follow writeToParcel's order exactly, so the two lists have to
	 * be edited together; it is protected so that outside this package only CREATOR and subclasses
	 * reach it.
	 */
	protected ParentingLessonData (Parcel in ) {
		this.uuid = in.readString();
		this.title = in.readString();
		this.audio_catalog_uuid = in.readString();
		this.title_pic = in.readString();
		this.share_pic = in.readString();
		this.brief = in.readString();
		this.serial_style_id = in.readInt();
		this.is_free = in.readInt();
		this.market_price = in.readString();
		this.wallet_price = in.readString();
		this.score_price = in.readInt();
		this.is_score_deduct = in.readInt();
		this.is_register_show = in.readInt();
		this.is_comment = in.readInt();
		this.is_comment_show = in.readInt();
		this.score_deduct_limit = in.readInt();
		this.is_refund = in.readInt();
		this.refund_number = in.readInt();
		this.refund_protection = in.readInt();
		this.refund_rule_id = in.readInt();
		this.sell_number = in.readInt();
		this.browse_number = in.readInt();
		this.real_browse_number = in.readInt();
		this.is_referral_award = in.readInt();
		this.begin = in.readString();
		this.end = in.readString();
		this.like_level = in.readString();
		this.status = in.readInt();
		this.is_free_limit = in.readInt();
		this.is_recommend_limit = in.readInt();
		this.free_begin = in.readString();
		this.free_end = in.readString();
		this.recommend_begin = in.readString();
		this.recommend_end = in.readString();
		this.is_vip_need_buy = in.readInt();
		this.vip_market_price = in.readString();
		this.vip_wallet_price = in.readString();
		this.vip_score_price = in.readInt();
		this.vip_is_score_deduct = in.readInt();
		this.vip_score_deduct_limit = in.readInt();
		this.vip_is_refund = in.readInt();
		this.vip_refund_number = in.readInt();
		this.vip_refund_protection = in.readInt();
		this.vip_refund_rule_id = in.readInt();
	}

	/**
	 * Android finds this public static field by its exact name when rebuilding objects from a
	 * Parcel, so renaming it or dropping static breaks unparceling of this class.
	 */
	public static final Parcelable.Creator<ParentingLessonData> CREATOR = new Creator<ParentingLessonData>() {
		@Override
		public ParentingLessonData createFromParcel (Parcel source ) {
			// Delegates to the Parcel constructor, which consumes values from the source's current
			// read position onward.
			return new ParentingLessonData(source);
		}

		@Override
		public ParentingLessonData[] newArray (int size ) {
			// Allocates an array of the requested size with every slot null, for the framework to
			// fill when unparceling typed arrays.
			return new ParentingLessonData[size];
		}
	};
}

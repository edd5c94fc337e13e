/*
 * Holds one record of 45 fields. Text, prices, ids and time bounds are kept as Strings, while
 * flags, counts and most ids are kept as ints. They are reached only through plain getters and
 * setters that do no checks, so any int value or null String is stored as given. The Parcelable
 * part lets an instance cross Android component boundaries. writeToParcel flattens every field
 * into a Parcel in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same sequence. A Parcel carries no field names, so those two sequences are the
 * only link between writer and reader and must stay identical.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field starts as null or 0 until a setter or the Parcel constructor fills it.
 */
public class Action implements Parcelable {
	/**
	 * uuid is written first and read first; moving any field in the parcel code means moving both
	 * its write and its read to the same position.
	 */
	private String uuid;
	private int action_type_id;
	private int item_style_id;
	private int pay_type;
	private String name;
	private String brief;
	private String action_address;
	private int is_comment;
	private int is_comment_show;
	private String list_pic;
	private String scope;
	/**
	 * The is_ fields are ints, not booleans, so values other than 0 and 1 are stored and parcelled
	 * exactly as given.
	 */
	private int is_country;
	private int is_province;
	private int is_city;
	private int province_id;
	/**
	 * city_id is a String while province_id is an int, so the two go through writeString and
	 * writeInt respectively, and their types must match in both parcel methods.
	 */
	private String city_id;
	/**
	 * Prices are Strings, so they travel as text and no arithmetic or rounding happens in this
	 * class; a null price is written and read back as null.
	 */
	private String market_price;
	private String wallet_price;
	private String vip_market_price;
	private String vip_wallet_price;
	private int score_price;
	private int is_score_deduct;
	private int score_deduct_limit;
	private int is_refund;
	private int refund_number;
	private int refund_protection;
	private int refund_rule_id;
	private int is_show;
	private int all_apply_number;
	private int limit_type;
	private int is_share;
	private int is_enroll;
	private String share_item_id;
	private int score_event_id;
	private int is_referral_award;
	/**
	 * Time bounds are plain Strings; no parsing, and no check that begin precedes end or that the
	 * free_ and recommend_ pairs are ordered, happens here.
	 */
	private String begin;
	private String end;
	private int is_free_limit;
	private int is_recommend_limit;
	private String free_begin;
	private String free_end;
	private String recommend_begin;
	private String recommend_end;
	private String share_pic;
	private String share_brief;

	public Action() {
	}

	/**
	 * Getters and setters follow alphabetical field order rather than the declaration and parcel
	 * order, and each passes the value straight through, so a setter given null stores null.
	 */
	public String getAction_address() {
		return action_address;
	}

	public int getAction_type_id() {
		return action_type_id;
	}

	public int getAll_apply_number() {
		return all_apply_number;
	}

	public String getBegin() {
		return begin;
	}

	public String getBrief() {
		return brief;
	}

	public String getCity_id() {
		return city_id;
	}

	public String getEnd() {
		return end;
	}

	public String getFree_begin() {
		return free_begin;
	}

	public String getFree_end() {
		return free_end;
	}

	public int getIs_city() {
		return is_city;
	}

	public int getIs_comment() {
		return is_comment;
	}

	public int getIs_comment_show() {
		return is_comment_show;
	}

	public int getIs_country() {
		return is_country;
	}

	public int getIs_enroll() {
		return is_enroll;
	}

	public int getIs_free_limit() {
		return is_free_limit;
	}

	public int getIs_province() {
		return is_province;
	}

	public int getIs_recommend_limit() {
		return is_recommend_limit;
	}

	public int getIs_referral_award() {
		return is_referral_award;
	}

	public int getIs_refund() {
		return is_refund;
	}

	public int getIs_score_deduct() {
		return is_score_deduct;
	}

	public int getIs_share() {
		return is_share;
	}

	public int getIs_show() {
		return is_show;
	}

	public int getItem_style_id() {
		return item_style_id;
	}

	public int getLimit_type() {
		return limit_type;
	}

	public String getList_pic() {
		return list_pic;
	}

	public String getMarket_price() {
		return market_price;
	}

	public String getName() {
		return name;
	}

	public int getPay_type() {
		return pay_type;
	}

	public int getProvince_id() {
		return province_id;
	}

	public String getRecommend_begin() {
		return recommend_begin;
	}

	public String getRecommend_end() {
		return recommend_end;
	}

	public int getRefund_number() {
		return refund_number;
	}

	public int getRefund_protection() {
		return refund_protection;
	}

	public int getRefund_rule_id() {
		return refund_rule_id;
	}

	public String getScope() {
		return scope;
	}

	public int getScore_deduct_limit() {
		return score_deduct_limit;
	}

	public int getScore_event_id() {
		return score_event_id;
	}

	public int getScore_price() {
		return score_price;
	}

	public String getShare_brief() {
		return share_brief;
	}

	public String getShare_item_id() {
		return share_item_id;
	}

	public String getShare_pic() {
		return share_pic;
	}

	public String getUuid() {
		return uuid;
	}

	public String getVip_market_price() {
		return vip_market_price;
	}

	public String getVip_wallet_price() {
		return vip_wallet_price;
	}

	public String getWallet_price() {
		return wallet_price;
	}

	public void setAction_address(String action_address) {
		this.action_address = action_address;
	}

	public void setAction_type_id(int action_type_id) {
		this.action_type_id = action_type_id;
	}

	public void setAll_apply_number(int all_apply_number) {
		this.all_apply_number = all_apply_number;
	}

	public void setBegin(String begin) {
		this.begin = begin;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setFree_begin(String free_begin) {
		this.free_begin = free_begin;
	}

	public void setFree_end(String free_end) {
		this.free_end = free_end;
	}

	public void setIs_city(int is_city) {
		this.is_city = is_city;
	}

	public void setIs_comment(int is_comment) {
		this.is_comment = is_comment;
	}

	public void setIs_comment_show(int is_comment_show) {
		this.is_comment_show = is_comment_show;
	}

	public void setIs_country(int is_country) {
		this.is_country = is_country;
	}

	public void setIs_enroll(int is_enroll) {
		this.is_enroll = is_enroll;
	}

	public void setIs_free_limit(int is_free_limit) {
		this.is_free_limit = is_free_limit;
	}

	public void setIs_province(int is_province) {
		this.is_province = is_province;
	}

	public void setIs_recommend_limit(int is_recommend_limit) {
		this.is_recommend_limit = is_recommend_limit;
	}

	public void setIs_referral_award(int is_referral_award) {
		this.is_referral_award = is_referral_award;
	}

	public void setIs_refund(int is_refund) {
		this.is_refund = is_refund;
	}

	public void setIs_score_deduct(int is_score_deduct) {
		this.is_score_deduct = is_score_deduct;
	}

	public void setIs_share(int is_share) {
		this.is_share = is_share;
	}

	public void setIs_show(int is_show) {
		this.is_show = is_show;
	}

	public void setItem_style_id(int item_style_id) {
		this.item_style_id = item_style_id;
	}

	public void setLimit_type(int limit_type) {
		this.limit_type = limit_type;
	}

	public void setList_pic(String list_pic) {
		this.list_pic = list_pic;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPay_type(int pay_type) {
		this.pay_type = pay_type;
	}

	public void setProvince_id(int province_id) {
		this.province_id = province_id;
	}

	public void setRecommend_begin(String recommend_begin) {
		this.recommend_begin = recommend_begin;
	}

	public void setRecommend_end(String recommend_end) {
		this.recommend_end = recommend_end;
	}

	public void setRefund_number(int refund_number) {
		this.refund_number = refund_number;
	}

	public void setRefund_protection(int refund_protection) {
		this.refund_protection = refund_protection;
	}

	public void setRefund_rule_id(int refund_rule_id) {
		this.refund_rule_id = refund_rule_id;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setScore_deduct_limit(int score_deduct_limit) {
		this.score_deduct_limit = score_deduct_limit;
	}

	public void setScore_event_id(int score_event_id) {
		this.score_event_id = score_event_id;
	}

	public void setScore_price(int score_price) {
		this.score_price = score_price;
	}

	public void setShare_brief(String share_brief) {
		this.share_brief = share_brief;
	}

	public void setShare_item_id(String share_item_id) {
		this.share_item_id = share_item_id;
	}

	public void setShare_pic(String share_pic) {
		this.share_pic = share_pic;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVip_market_price(String vip_market_price) {
		this.vip_market_price = vip_market_price;
	}

	public void setVip_wallet_price(String vip_wallet_price) {
		this.vip_wallet_price = vip_wallet_price;
	}

	public void setWallet_price(String wallet_price) {
		this.wallet_price = wallet_price;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor, so the parcel needs no special
		// content flag.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.uuid);
		dest.writeInt(this.action_type_id);
		dest.writeInt(this.item_style_id);
		dest.writeInt(this.pay_type);
		dest.writeString(this.name);
		dest.writeString(this.brief);
		dest.writeString(this.action_address);
		dest.writeInt(this.is_comment);
		dest.writeInt(this.is_comment_show);
		dest.writeString(this.list_pic);
		dest.writeString(this.scope);
		dest.writeInt(this.is_country);
		dest.writeInt(this.is_province);
		dest.writeInt(this.is_city);
		dest.writeInt(this.province_id);
		dest.writeString(this.city_id);
		dest.writeString(this.market_price);
		dest.writeString(this.wallet_price);
		dest.writeString(this.vip_market_price);
		dest.writeString(this.vip_wallet_price);
		// score_price is an int, unlike the String prices just before it, so it uses writeInt and
		// must be matched by readInt.
		dest.writeInt(this.score_price);
		dest.writeInt(this.is_score_deduct);
		dest.writeInt(this.score_deduct_limit);
		dest.writeInt(this.is_refund);
		dest.writeInt(this.refund_number);
		dest.writeInt(this.refund_protection);
		dest.writeInt(this.refund_rule_id);
		dest.writeInt(this.is_show);
		dest.writeInt(this.all_apply_number);
		dest.writeInt(this.limit_type);
		dest.writeInt(this.is_share);
		dest.writeInt(this.is_enroll);
		// share_item_id is a String although score_event_id beside it is an int, so the
		// writeString/writeInt alternation here has to be mirrored exactly in the constructor.
		dest.writeString(this.share_item_id);
		dest.writeInt(this.score_event_id);
		dest.writeInt(this.is_referral_award);
		dest.writeString(this.begin);
		dest.writeString(this.end);
		dest.writeInt(this.is_free_limit);
		dest.writeInt(this.is_recommend_limit);
		dest.writeString(this.free_begin);
		dest.writeString(this.free_end);
		dest.writeString(this.recommend_begin);
		dest.writeString(this.recommend_end);
		dest.writeString(this.share_pic);
		dest.writeString(this.share_brief);
	}

	/**
	 * Rebuilds an instance by reading fields in the order writeToParcel wrote them. Adding a field
	 * means adding one write and one read at matching positions, or every field after the mismatch
	 * is read from the wrong bytes. It is protected, so code outside the package and its
	 * subclasses goes through CREATOR instead.
	 */
	protected Action(Parcel in) {
		this.uuid = in.readString();
		this.action_type_id = in.readInt();
		this.item_style_id = in.readInt();
		this.pay_type = in.readInt();
		this.name = in.readString();
		this.brief = in.readString();
		this.action_address = in.readString();
		this.is_comment = in.readInt();
		this.is_comment_show = in.readInt();
		this.list_pic = in.readString();
		this.scope = in.readString();
		this.is_country = in.readInt();
		this.is_province = in.readInt();
		this.is_city = in.readInt();
		this.province_id = in.readInt();
		this.city_id = in.readString();
		this.market_price = in.readString();
		this.wallet_price = in.readString();
		this.vip_market_price = in.readString();
		this.vip_wallet_price = in.readString();
		// From here on the ints and Strings alternate in small runs; each readInt or readString
		// must line up with the writeInt or writeString at the same position in writeToParcel.
		this.score_price = in.readInt();
		this.is_score_deduct = in.readInt();
		this.score_deduct_limit = in.readInt();
		this.is_refund = in.readInt();
		this.refund_number = in.readInt();
		this.refund_protection = in.readInt();
		this.refund_rule_id = in.readInt();
		this.is_show = in.readInt();
		this.all_apply_number = in.readInt();
		this.limit_type = in.readInt();
		this.is_share = in.readInt();
		this.is_enroll = in.readInt();
		this.share_item_id = in.readString();
		this.score_event_id = in.readInt();
		this.is_referral_award = in.readInt();
		this.begin = in.readString();
		this.end = in.readString();
		this.is_free_limit = in.readInt();
		this.is_recommend_limit = in.readInt();
		this.free_begin = in.readString();
		this.free_end = in.readString();
		this.recommend_begin = in.readString();
		this.recommend_end = in.readString();
		this.share_pic = in.readString();
		this.share_brief = in.readString();
	}

	/**
	 * Android looks up this public static CREATOR field by name to unmarshal an Action, for
	 * example when it is read back from an Intent extra or a Bundle.
	 */
	public static final Parcelable.Creator<Action> CREATOR = new Parcelable.Creator<Action>() {
		@Override
		public Action createFromParcel(Parcel source) {
			// Delegates to the Parcel constructor, which consumes the fields in written order.
			return new Action(source);
		}

		@Override
		public Action[] newArray(int size) {
			// Returns an array of the requested length whose slots are all null; the caller fills
			// them.
			return new Action[size];
		}
	};
}

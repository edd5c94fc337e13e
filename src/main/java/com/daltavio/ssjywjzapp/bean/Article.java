/*
 * Holds one article or book record as plain fields with getters and setters, and lets it move
 * between Android components in three ways: as a Parcelable, through Java serialization, and as a
 * row in a multi-type list. writeToParcel flattens every field into a Parcel in a fixed sequence.
 * The protected Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two methods form a single contract. getItemType passes item_style_id to a
 * multi-item list adapter as the row's view type. No value is checked or converted; each is stored
 * and returned as given.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * description: 文章/书籍 bean
 *
 */

public class Article implements Parcelable, MultiItemEntity, Serializable {

    /**
     * Identifier string. Like every reference field here, it stays null until a setter or the
     * Parcel constructor fills it, and the Parcel path carries a null through unchanged.
     */
    private String uuid;
    private int type_id;
    /**
     * getItemType also returns this value, so changing it changes the view type the list adapter
     * gives this row.
     */
    private int item_style_id;
    private int pay_type_id;
    private int domain_id;
    /**
     * The int flags such as is_comment hold whatever integer is set. Nothing in this class limits
     * them to 0 and 1, and each is 0 until assigned.
     */
    private int is_register_show;
    private int is_comment;
    private int is_comment_show;
    /**
     * Scope and picture fields are opaque strings here; no format is parsed or checked.
     */
    private String scope;
    private String title_pic;
    private String share_pic;
    private String description;
    private String share_brief;
    private int is_country;
    private int is_province;
    private int is_city;
    /**
     * province_id and city_id are strings, while the is_country, is_province and is_city flags
     * beside them are ints. Each is stored and parcelled on its own, with no check that the flags
     * and ids agree.
     */
    private String province_id;
    private String city_id;
    private String title;
    private int is_referral_award;
    private int is_need_buy;
    /**
     * Prices are kept as strings, so this class does no rounding or currency arithmetic. A caller
     * that computes with them must parse them first, and a null or non-numeric value reaches that
     * caller unchanged.
     */
    private String market_price;
    private String wallet_price;
    /**
     * Score amounts and limits are ints, unlike the string prices above. They are parcelled with
     * writeInt rather than writeString.
     */
    private int score_price;
    private int is_score_deduct;
    private int score_deduct_limit;
    private int is_refund;
    private int refund_number;
    private int refund_protection;
    private int refund_rule_id;
    private int is_free_limit;
    private int is_recommend_limit;
    /**
     * The free and recommend window bounds are raw strings. Nothing here parses them as dates or
     * checks that begin comes before end.
     */
    private String free_begin;
    private String free_end;
    private String recommend_begin;
    private String recommend_end;
    /**
     * The vip_ fields repeat the purchase, price, score and refund settings above as a separate
     * set. Each has its own position in the Parcel, independent of its non-vip counterpart.
     */
    private int is_vip_need_buy;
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
     * sell_number, browse_number and real_browse_number are separate counters; none is derived
     * from another here.
     */
    private int sell_number;
    private int browse_number;
    private int real_browse_number;
    private int is_share;
    private int is_recommend;
    /**
     * like_level and examine_status_id are strings, not ints, and are the last two values in the
     * Parcel layout.
     */
    private String like_level;
    private String examine_status_id;

    /**
     * No-arg constructor that leaves every int at 0 and every string null, for building an
     * instance through setters. CREATOR uses the Parcel constructor instead.
     */
    public Article() {
    }


    public int getBrowse_number() {
        return browse_number;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getDescription() {
        return description;
    }

    public int getDomain_id() {
        return domain_id;
    }

    public String getExamine_status_id() {
        return examine_status_id;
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

    public int getIs_free_limit() {
        return is_free_limit;
    }

    public int getIs_need_buy() {
        return is_need_buy;
    }

    public int getIs_province() {
        return is_province;
    }

    public int getIs_recommend() {
        return is_recommend;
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

    public int getIs_register_show() {
        return is_register_show;
    }

    public int getIs_score_deduct() {
        return is_score_deduct;
    }

    public int getIs_share() {
        return is_share;
    }

    public int getIs_vip_need_buy() {
        return is_vip_need_buy;
    }

    /**
     * Returns item_style_id as the view type for the multi-item adapter. For example, every
     * Article with item_style_id 3 is bound with whatever layout the adapter has for type 3.
     */
    @Override
    public int getItemType() {
        return item_style_id;
    }

    /**
     * Returns the same field as getItemType, so both always agree.
     */
    public int getItem_style_id() {
        return item_style_id;
    }

    public String getLike_level() {
        return like_level;
    }

    /**
     * Returns the stored string exactly as received, possibly null, with no numeric formatting.
     */
    public String getMarket_price() {
        return market_price;
    }

    public int getPay_type_id() {
        return pay_type_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public int getReal_browse_number() {
        return real_browse_number;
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

    public int getScore_price() {
        return score_price;
    }

    public int getSell_number() {
        return sell_number;
    }

    public String getShare_brief() {
        return share_brief;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public int getType_id() {
        return type_id;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVip_is_refund() {
        return vip_is_refund;
    }

    public int getVip_is_score_deduct() {
        return vip_is_score_deduct;
    }

    public String getVip_market_price() {
        return vip_market_price;
    }

    public int getVip_refund_number() {
        return vip_refund_number;
    }

    public int getVip_refund_protection() {
        return vip_refund_protection;
    }

    public int getVip_refund_rule_id() {
        return vip_refund_rule_id;
    }

    public int getVip_score_deduct_limit() {
        return vip_score_deduct_limit;
    }

    public int getVip_score_price() {
        return vip_score_price;
    }

    public String getVip_wallet_price() {
        return vip_wallet_price;
    }

    public String getWallet_price() {
        return wallet_price;
    }

    public void setBrowse_number(int browse_number) {
        this.browse_number = browse_number;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDomain_id(int domain_id) {
        this.domain_id = domain_id;
    }

    public void setExamine_status_id(String examine_status_id) {
        this.examine_status_id = examine_status_id;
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

    public void setIs_free_limit(int is_free_limit) {
        this.is_free_limit = is_free_limit;
    }

    public void setIs_need_buy(int is_need_buy) {
        this.is_need_buy = is_need_buy;
    }

    public void setIs_province(int is_province) {
        this.is_province = is_province;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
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

    public void setIs_register_show(int is_register_show) {
        this.is_register_show = is_register_show;
    }

    public void setIs_score_deduct(int is_score_deduct) {
        this.is_score_deduct = is_score_deduct;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public void setIs_vip_need_buy(int is_vip_need_buy) {
        this.is_vip_need_buy = is_vip_need_buy;
    }

    public void setItem_style_id(int item_style_id) {
        this.item_style_id = item_style_id;
    }

    public void setLike_level(String like_level) {
        this.like_level = like_level;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setPay_type_id(int pay_type_id) {
        this.pay_type_id = pay_type_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setReal_browse_number(int real_browse_number) {
        this.real_browse_number = real_browse_number;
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

    public void setScore_price(int score_price) {
        this.score_price = score_price;
    }

    public void setSell_number(int sell_number) {
        this.sell_number = sell_number;
    }

    public void setShare_brief(String share_brief) {
        this.share_brief = share_brief;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVip_is_refund(int vip_is_refund) {
        this.vip_is_refund = vip_is_refund;
    }

    public void setVip_is_score_deduct(int vip_is_score_deduct) {
        this.vip_is_score_deduct = vip_is_score_deduct;
    }

    public void setVip_market_price(String vip_market_price) {
        this.vip_market_price = vip_market_price;
    }

    public void setVip_refund_number(int vip_refund_number) {
        this.vip_refund_number = vip_refund_number;
    }

    public void setVip_refund_protection(int vip_refund_protection) {
        this.vip_refund_protection = vip_refund_protection;
    }

    public void setVip_refund_rule_id(int vip_refund_rule_id) {
        this.vip_refund_rule_id = vip_refund_rule_id;
    }

    public void setVip_score_deduct_limit(int vip_score_deduct_limit) {
        this.vip_score_deduct_limit = vip_score_deduct_limit;
    }

    public void setVip_score_price(int vip_score_price) {
        this.vip_score_price = vip_score_price;
    }

    public void setVip_wallet_price(String vip_wallet_price) {
        this.vip_wallet_price = vip_wallet_price;
    }

    public void setWallet_price(String wallet_price) {
        this.wallet_price = wallet_price;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, which is the only case
     * Parcelable defines a content flag for.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 53 fields in their declaration order, using writeString for String fields and
     * writeInt for int fields. flags has no effect because no field is itself a Parcelable. Any
     * write added, removed or moved here needs the same change at the same position in the Parcel
     * constructor. Otherwise every later read picks up its neighbour's value, for instance reading
     * an int where a string was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // uuid goes first, so it is also the first value the Parcel constructor reads.
        dest.writeString(this.uuid);
        dest.writeInt(this.type_id);
        dest.writeInt(this.item_style_id);
        dest.writeInt(this.pay_type_id);
        dest.writeInt(this.domain_id);
        dest.writeInt(this.is_register_show);
        dest.writeInt(this.is_comment);
        dest.writeInt(this.is_comment_show);
        // Strings and ints interleave from here on. Each write pairs by position with a read of
        // the same kind in the Parcel constructor.
        dest.writeString(this.scope);
        dest.writeString(this.title_pic);
        dest.writeString(this.share_pic);
        dest.writeString(this.description);
        dest.writeString(this.share_brief);
        dest.writeInt(this.is_country);
        dest.writeInt(this.is_province);
        dest.writeInt(this.is_city);
        dest.writeString(this.province_id);
        dest.writeString(this.city_id);
        dest.writeString(this.title);
        dest.writeInt(this.is_referral_award);
        dest.writeInt(this.is_need_buy);
        dest.writeString(this.market_price);
        dest.writeString(this.wallet_price);
        dest.writeInt(this.score_price);
        dest.writeInt(this.is_score_deduct);
        dest.writeInt(this.score_deduct_limit);
        dest.writeInt(this.is_refund);
        dest.writeInt(this.refund_number);
        dest.writeInt(this.refund_protection);
        dest.writeInt(this.refund_rule_id);
        dest.writeInt(this.is_free_limit);
        dest.writeInt(this.is_recommend_limit);
        dest.writeString(this.free_begin);
        dest.writeString(this.free_end);
        dest.writeString(this.recommend_begin);
        dest.writeString(this.recommend_end);
        // is_vip_need_buy opens the vip block of the layout, which runs through
        // vip_refund_rule_id.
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
        dest.writeInt(this.sell_number);
        dest.writeInt(this.browse_number);
        dest.writeInt(this.real_browse_number);
        dest.writeInt(this.is_share);
        dest.writeInt(this.is_recommend);
        dest.writeString(this.like_level);
        // examine_status_id is the final value written; the constructor's final read must stay its
        // match.
        dest.writeString(this.examine_status_id);

    }

    /**
     * Rebuilds an instance by reading values in exactly the sequence writeToParcel wrote them. The
     * Parcel keeps no field names, so position alone decides which value lands in which field.
     * Being protected, it is reached from outside the package and its subclasses through CREATOR.
     */
    protected Article(Parcel in) {
        // readString returns null where writeToParcel wrote a null string, so nulls survive the
        // round trip.
        this.uuid = in.readString();
        this.type_id = in.readInt();
        this.item_style_id = in.readInt();
        this.pay_type_id = in.readInt();
        this.domain_id = in.readInt();
        this.is_register_show = in.readInt();
        this.is_comment = in.readInt();
        this.is_comment_show = in.readInt();
        this.scope = in.readString();
        this.title_pic = in.readString();
        this.share_pic = in.readString();
        this.description = in.readString();
        this.share_brief = in.readString();
        this.is_country = in.readInt();
        this.is_province = in.readInt();
        this.is_city = in.readInt();
        this.province_id = in.readString();
        this.city_id = in.readString();
        this.title = in.readString();
        this.is_referral_award = in.readInt();
        this.is_need_buy = in.readInt();
        this.market_price = in.readString();
        this.wallet_price = in.readString();
        this.score_price = in.readInt();
        this.is_score_deduct = in.readInt();
        this.score_deduct_limit = in.readInt();
        this.is_refund = in.readInt();
        this.refund_number = in.readInt();
        this.refund_protection = in.readInt();
        this.refund_rule_id = in.readInt();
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
        this.sell_number = in.readInt();
        this.browse_number = in.readInt();
        this.real_browse_number = in.readInt();
        this.is_share = in.readInt();
        this.is_recommend = in.readInt();
        this.like_level = in.readString();
        // The last read must match the last write, examine_status_id, to consume the whole layout.
        this.examine_status_id = in.readString();
    }

    /**
     * Static field that Android looks up by name when unparcelling an Article. createFromParcel
     * delegates to the Parcel constructor. newArray only allocates an array of the requested size,
     * with every slot null.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel source) {
            return new Article(source);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };


}

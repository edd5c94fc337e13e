/*
 * Holds one refund-action record as plain fields with getters and setters, and lets it travel
 * between Android components as a Parcelable. writeToParcel flattens the fields in a fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two lists must stay in step. Amounts, limits and timestamps are kept as Strings,
 * which leaves any parsing or arithmetic to callers; shop_type_id and refund_expend_score are the
 * only ints. The accessors just assign or return references and do no checks.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundAction implements Parcelable {

    private String uuid;
    private String user_uuid;
    /**
     * A primitive int, so an object built with the no-arg constructor and never given a value
     * holds 0 here rather than null; it is carried with writeInt and readInt.
     */
    private int shop_type_id;
    private String goods_uuid;
    private String daily_limit;
    private int refund_expend_score;
    /**
     * refund_total and refund_excess are text, not numbers: a value such as "12.50" is stored and
     * parcelled exactly as set, and no conversion or rounding happens in this class.
     */
    private String refund_total;
    private String refund_excess;
    private String end;
    private String deleted_at;
    private String created_at;
    private String updated_at;
    private String enroll_uuid;
    private String goods_name;
    private String child_name;
    private String share_title;
    private String share_title_pic;
    private String share_description;
    private String share_url;

    /**
     * Leaves every String field null and both ints at 0; callers fill the object through the
     * setters.
     */
    public RefundAction() {
    }

    public String getChild_name() {
        return child_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDaily_limit() {
        return daily_limit;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public String getEnd() {
        return end;
    }

    public String getEnroll_uuid() {
        return enroll_uuid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_uuid() {
        return goods_uuid;
    }

    public String getRefund_excess() {
        return refund_excess;
    }

    public int getRefund_expend_score() {
        return refund_expend_score;
    }

    public String getRefund_total() {
        return refund_total;
    }

    public String getShare_description() {
        return share_description;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_title_pic() {
        return share_title_pic;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getShop_type_id() {
        return shop_type_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDaily_limit(String daily_limit) {
        this.daily_limit = daily_limit;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setEnroll_uuid(String enroll_uuid) {
        this.enroll_uuid = enroll_uuid;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_uuid(String goods_uuid) {
        this.goods_uuid = goods_uuid;
    }

    public void setRefund_excess(String refund_excess) {
        this.refund_excess = refund_excess;
    }

    public void setRefund_expend_score(int refund_expend_score) {
        this.refund_expend_score = refund_expend_score;
    }

    public void setRefund_total(String refund_total) {
        this.refund_total = refund_total;
    }

    public void setShare_description(String share_description) {
        this.share_description = share_description;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_title_pic(String share_title_pic) {
        this.share_title_pic = share_title_pic;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShop_type_id(int shop_type_id) {
        this.shop_type_id = shop_type_id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns 0 because none of the parcelled values is a file descriptor, so no
     * CONTENTS_FILE_DESCRIPTOR bit is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values by position only, with no keys, so this order is the whole contract
     * with the Parcel constructor: uuid, user_uuid, then the int shop_type_id, and so on to
     * share_url. The flags argument is not used. A null String goes through writeString and is
     * read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.user_uuid);
        dest.writeInt(this.shop_type_id);
        dest.writeString(this.goods_uuid);
        dest.writeString(this.daily_limit);
        dest.writeInt(this.refund_expend_score);
        dest.writeString(this.refund_total);
        dest.writeString(this.refund_excess);
        dest.writeString(this.end);
        dest.writeString(this.deleted_at);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.enroll_uuid);
        dest.writeString(this.goods_name);
        dest.writeString(this.child_name);
        dest.writeString(this.share_title);
        dest.writeString(this.share_title_pic);
        dest.writeString(this.share_description);
        dest.writeString(this.share_url);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. For example, the third write is
     * writeInt(shop_type_id), so the third read must be readInt; moving any one read shifts every
     * later field onto the wrong value.
     */
    protected RefundAction(Parcel in) {
        this.uuid = in.readString();
        this.user_uuid = in.readString();
        this.shop_type_id = in.readInt();
        this.goods_uuid = in.readString();
        this.daily_limit = in.readString();
        this.refund_expend_score = in.readInt();
        this.refund_total = in.readString();
        this.refund_excess = in.readString();
        this.end = in.readString();
        this.deleted_at = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.enroll_uuid = in.readString();
        this.goods_name = in.readString();
        this.child_name = in.readString();
        this.share_title = in.readString();
        this.share_title_pic = in.readString();
        this.share_description = in.readString();
        this.share_url = in.readString();
    }

    /**
     * Android locates the creator through a public static field with this exact name, so renaming
     * it or making it non-static breaks unparcelling. createFromParcel hands the Parcel to the
     * protected constructor, and newArray returns an array of the requested size whose slots are
     * all null.
     */
    public static final Creator<RefundAction> CREATOR = new Creator<RefundAction>() {
        @Override
        public RefundAction createFromParcel(Parcel source) {
            return new RefundAction(source);
        }

        @Override
        public RefundAction[] newArray(int size) {
            return new RefundAction[size];
        }
    };
}

/*
 * Carries a refund-project entry, meaning a shop type, goods, a daily limit and refund figures,
 * and makes it Parcelable so it can be put into Intents or Bundles. writeToParcel and the
 * protected Parcel constructor list the same ten values in the same order, and CREATOR connects
 * that constructor to Android's unparcelling. The setters and getters only store and return
 * references.
 */
package com.daltavio.ssjywjzapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundProject implements Parcelable {

    private String uuid;
    private int shop_type_id;
    private String shop_type_name;
    private String goods_name;
    private String goods_uuid;
    /**
     * daily_limit, refund_total, refund_excess and end are Strings, so whatever text is set is
     * carried unchanged; shop_type_id and refund_expend_score are the only numeric fields.
     */
    private String daily_limit;
    private int refund_expend_score;
    private String refund_total;
    private String refund_excess;
    private String end;

    public RefundProject() {}

    public String getDaily_limit() {
        return daily_limit;
    }

    public String getEnd() {
        return end;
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

    public int getShop_type_id() {
        return shop_type_id;
    }

    public String getShop_type_name() {
        return shop_type_name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDaily_limit(String daily_limit) {
        this.daily_limit = daily_limit;
    }

    public void setEnd(String end) {
        this.end = end;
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

    public void setShop_type_id(int shop_type_id) {
        this.shop_type_id = shop_type_id;
    }

    public void setShop_type_name(String shop_type_name) {
        this.shop_type_name = shop_type_name;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (uuid, int shop_type_id, shop_type_name, goods_name, goods_uuid,
     * daily_limit, int refund_expend_score, then refund_total, refund_excess and end) must match
     * the constructor below. A new field has to be added here and there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeInt(this.shop_type_id);
        dest.writeString(this.shop_type_name);
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_uuid);
        dest.writeString(this.daily_limit);
        dest.writeInt(this.refund_expend_score);
        dest.writeString(this.refund_total);
        dest.writeString(this.refund_excess);
        dest.writeString(this.end);
    }

    /**
     * Mirrors the write order: the second value is read with readInt because the second value
     * written was shop_type_id through writeInt.
     */
    protected RefundProject(Parcel in) {
        this.uuid = in.readString();
        this.shop_type_id = in.readInt();
        this.shop_type_name = in.readString();
        this.goods_name = in.readString();
        this.goods_uuid = in.readString();
        this.daily_limit = in.readString();
        this.refund_expend_score = in.readInt();
        this.refund_total = in.readString();
        this.refund_excess = in.readString();
        this.end = in.readString();
    }

    /**
     * newArray only allocates; its entries stay null until createFromParcel builds each element.
     */
    public static final Creator<RefundProject> CREATOR = new Creator<RefundProject>() {
        @Override
        public RefundProject createFromParcel(Parcel source) {
            return new RefundProject(source);
        }

        @Override
        public RefundProject[] newArray(int size) {
            return new RefundProject[size];
        }
    };
}

/*
 * Binds coupons to rows with a name, a value and a validity period. It also implements the
 * library's item and child click callbacks with empty bodies.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.MyCoupon;

import java.util.List;

public class MyCouponAdapter extends BaseQuickAdapter<MyCoupon, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Context context;

    public MyCouponAdapter(Context context, List<MyCoupon> data) {
        super(R.layout.my_coupon_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCoupon item) {
        // Every row gets the same fixed text. The item's fields are not read, so all rows look
        // alike whatever the data holds.
        helper.setText(R.id.coupon_name, "优惠券的名称优惠券的名称优惠券的名称优惠券的名称");
        helper.setText(R.id.coupon_value, "￥：350元");
        helper.setText(R.id.coupon_duration, "有效期: 20190415 00:00 ---20190530 00:00");
    }

    /**
     * Has no action, so a tap does nothing even if this object is registered as the listener.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}

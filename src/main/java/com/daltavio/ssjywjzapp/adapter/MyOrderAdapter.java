/*
 * Binds orders to rows showing the order number, subject, amount, credits spent and time. The
 * participant line and the note line are shown only when they have content. The adapter implements
 * item and child click callbacks that take no action.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.MyOrder;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrder, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Context context;

    public MyOrderAdapter(Context context, List<MyOrder> data) {
        super(R.layout.my_order_item, data);
        this.context = context;
    }

    /**
     * Both click callbacks are empty, so registering this adapter as a listener has no effect.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrder item) {
        // Each row gets a fixed Chinese label followed by the raw field value. Amount is followed
        // by "元".
        helper.setText(R.id.order_no, "订 单 号: " + item.getOut_trade_no());
        helper.setText(R.id.order_subject, item.getSubject());
        helper.setText(R.id.order_amount, "订单金额: " + item.getTotal_amount() + "元");
        helper.setText(R.id.order_score, "消耗学分: " + item.getTotal_score());
        helper.setText(R.id.order_time, "订单时间: " + item.getTime());

        //当前该订单无参与者名称，隐藏
        if (item.getEnroll_child_name() == null || "".equals(item.getEnroll_child_name()))
            helper.getView(R.id.enroll_child_name).setVisibility(View.GONE);
        else
            helper.getView(R.id.enroll_child_name).setVisibility(View.VISIBLE);

        //当前该订单无备注，隐藏
        if (item.getNote() == null || "".equals(item.getNote()))
            helper.getView(R.id.order_note).setVisibility(View.GONE);
        else
            helper.getView(R.id.order_note).setVisibility(View.VISIBLE);

        // The text is set even when the value is null and becomes a label followed by "null". The
        // view is already GONE in that case, so nothing shows.
        helper.setText(R.id.enroll_child_name, "参 与 者: " + item.getEnroll_child_name());
        helper.setText(R.id.order_note, "订单备注: " + item.getNote());
    }
}

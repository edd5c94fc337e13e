/*
 * Binds refund or cashback actions to rows showing the goods uuid and name, an optional
 * participant line, the remaining amount and the cashback deadline.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.RefundAction;

import java.util.List;

public class RefundActionAdapter extends BaseQuickAdapter<RefundAction, BaseViewHolder> {

    private Context context;

    public RefundActionAdapter(Context context, List<RefundAction> data) {
        super(R.layout.refund_action_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundAction item) {
        helper.setText(R.id.refund_action_uuid, item.getGoods_uuid());
        helper.setText(R.id.refund_action_name, item.getGoods_name());

        // The view is hidden when there is no child name and shown again when there is one, since
        // rows are recycled.
        if (item.getChild_name() != null) {
            helper.setText(R.id.refund_action_participant_name, "参与者: " + item.getChild_name());
            helper.getView(R.id.refund_action_participant_name).setVisibility(View.VISIBLE);
        } else
            helper.getView(R.id.refund_action_participant_name).setVisibility(View.GONE);

        // The remaining amount and end time are appended to their labels as they come.
        helper.setText(R.id.refund_action_remain, "剩余额度: " + item.getRefund_excess());
        helper.setText(R.id.refund_action_deadline, "返现截止时间: " + item.getEnd());
    }
}

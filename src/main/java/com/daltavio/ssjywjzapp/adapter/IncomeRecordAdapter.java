/*
 * Binds study-credit income records to rows showing a sign, an amount, the event name and the
 * creation time. It reads each field straight from the item.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.IncomeRecordItem;

import java.util.List;

public class IncomeRecordAdapter extends BaseQuickAdapter<IncomeRecordItem, BaseViewHolder> {

    private Context context;

    public IncomeRecordAdapter(Context context, List<IncomeRecordItem> data) {
        super(R.layout.income_record_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeRecordItem item) {
        // is_add 0 shows "-"; any other value shows "+".
        helper.setText(R.id.sign, item.getIs_add() == 0 ? "-" : "+");
        helper.setText(R.id.score_value, item.getNumber());
        helper.setText(R.id.score_event, item.getChange_type_name());
        helper.setText(R.id.create_date, item.getCreated_at());
    }
}

/*
 * Binds study-credit score records to rows showing a sign, a value, a title and the creation time.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ScoreRecordItem;

import java.util.List;

public class ScoreRecordAdapter extends BaseQuickAdapter<ScoreRecordItem, BaseViewHolder> {

    private Context context;

    public ScoreRecordAdapter(Context context, List<ScoreRecordItem> data) {
        super(R.layout.score_record_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreRecordItem item) {
        // is_add 0 shows "-", and any other value shows "+". The value is turned into a string
        // first so setText does not treat it as a resource id.
        helper.setText(R.id.sign, item.getIs_add() == 0 ? "-" : "+");
        helper.setText(R.id.score_value, String.valueOf(item.getScore_value()));
        helper.setText(R.id.score_event, item.getTitle());
        helper.setText(R.id.create_date, item.getCreated_at());
    }
}

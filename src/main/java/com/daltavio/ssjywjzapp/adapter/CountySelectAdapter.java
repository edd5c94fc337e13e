/*
 * Fills location_select_item rows with a County's id and name. It mirrors CitySelectAdapter on the
 * same layout and ids, so county and city pickers share one row design.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.County;

import java.util.List;

public class CountySelectAdapter extends BaseQuickAdapter<County, BaseViewHolder> {

    private Context context;

    public CountySelectAdapter(Context context, List<County> data) {
        super(R.layout.location_select_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, County item) {
        item.getType();
        // The id and name go into the location_id and location_name views shared with the city
        // list.
        helper.setText(R.id.location_id, item.getCounty_id());
        helper.setText(R.id.location_name, item.getCounty_name());

    }
}

/*
 * Fills location_select_item rows with a City's id and name. CountySelectAdapter uses the same
 * layout and view ids for counties, so both lists look alike.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.City;

import java.util.List;

public class CitySelectAdapter extends BaseQuickAdapter<City, BaseViewHolder> {

    private Context context;

    public CitySelectAdapter(Context context, List<City> data) {
        super(R.layout.location_select_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, City item) {
        item.getType();
        // The id and name go into location_id and location_name, the two views that
        // location_select_item shares with the county list.
        helper.setText(R.id.location_id, item.getCity_id());
        helper.setText(R.id.location_name, item.getCity_name());

    }
}

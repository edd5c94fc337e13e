package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.LocationSelect;

import java.util.List;

public class LocationSelectAdapter extends BaseQuickAdapter<LocationSelect, BaseViewHolder> {

    private Context context;

    public LocationSelectAdapter(Context context, List<LocationSelect> data) {
        super(R.layout.location_select_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationSelect item) {
        // Only type "1" rows are filled. Other rows keep whatever text their recycled view last
        // held.
        if (item.getType().equals("1")) {
            helper.setText(R.id.location_id, item.getId());
            helper.setText(R.id.location_name, item.getName());
        }
    }
}

/*
 * Binds location choices to rows showing an id and a name. It uses the same row layout as the
 * province list. Each row's contents depend on the item's type string.
 */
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
        // Only type "1" rows are filled. Other rows are shown with blank text.
        if ("1".equals(item.getType())) {
            helper.setText(R.id.location_id, item.getId());
            helper.setText(R.id.location_name, item.getName());
        } else {
            helper.setText(R.id.location_id, "");
            helper.setText(R.id.location_name, "");
        }
    }
}

/*
 * Binds provinces into the shared location row layout, putting the province id in the id field and
 * the province name in the name field.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.Province;

import java.util.List;

public class ProvinceSelectAdapter extends BaseQuickAdapter<Province, BaseViewHolder> {

    private Context context;

    public ProvinceSelectAdapter(Context context, List<Province> data) {
        super(R.layout.location_select_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Province item) {
        // The returned type is not used, and every row is filled regardless of it.
        item.getType();
        helper.setText(R.id.location_id, item.getProvince_id());
        helper.setText(R.id.location_name, item.getProvince_name());
    }
}

/*
 * Shows the same address fields as DeliverAddressAdapter for an address management list, plus edit
 * and delete controls on each row.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.DeliverAddress;

import java.util.List;

public class DeliverAddressManageAdapter extends BaseQuickAdapter<DeliverAddress, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private Context context;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }



    public DeliverAddressManageAdapter(Context context, List<DeliverAddress> data) {
        super(R.layout.deliver_address_manage_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliverAddress item) {
        helper.setText(R.id.address_uuid, item.getUuid());
        helper.setText(R.id.deliver_name, item.getDelivery_name());
        helper.setText(R.id.deliver_phone, item.getDelivery_phone());
        helper.setText(R.id.deliver_address, item.getArea_name() + item.getDetail_address());
        // Registering these ids makes the base adapter forward taps on them to any
        // OnItemChildClickListener set on it, along with the row position; the handler tells edit
        // from delete by the view id.
        helper.addOnClickListener(R.id.address_edit);
        helper.addOnClickListener(R.id.address_delete);

    }
}

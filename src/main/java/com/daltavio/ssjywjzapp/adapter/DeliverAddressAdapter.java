/*
 * Lists delivery addresses with uuid, recipient name, phone and full address. Each row is marked
 * with a filled check or an empty circle depending on is_checked.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.DeliverAddress;

import java.util.List;

public class DeliverAddressAdapter extends BaseQuickAdapter<DeliverAddress, BaseViewHolder>
    implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private Context context;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }



    public DeliverAddressAdapter(Context context, List<DeliverAddress> data) {
        super(R.layout.deliver_address_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliverAddress item) {
        helper.setText(R.id.address_uuid, item.getUuid());
        helper.setText(R.id.deliver_name, item.getDelivery_name());
        helper.setText(R.id.deliver_phone, item.getDelivery_phone());
        // The area name and detail address are concatenated directly, with no separator.
        helper.setText(R.id.deliver_address, item.getArea_name() + item.getDetail_address());
        ImageView checkView = helper.getView(R.id.deliver_address_is_selected);
        // Only the exact string "1" counts as checked; any other value shows the unchecked icon,
        // and a null is_checked throws NullPointerException.
        if(item.getIs_checked().equals("1")){
            checkView.setImageResource(R.drawable.ic_check_circle_black_24dp);
        }else {
            checkView.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
        }

    }
}

/*
 * Lists the three VIP payment ways as icon-and-name rows in pay_list_item_layout. NAMES and ICONS
 * are parallel arrays, so a row's position picks both its text and its picture.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;

/**
 * The ways to pay for VIP, one row each, in the order the pay dialog's click handler reads them:
 * 0 wallet, 1 Alipay, 2 WeChat.
 */
public class VipPayDialogAdapter extends BaseAdapter {
    /**
     * Must keep the same length and order as ICONS. getCount uses NAMES.length, so a shorter ICONS
     * would throw in getView.
     */
    private static final String[] NAMES = {"钱包支付", "支付宝支付", "微信支付"};
    private static final int[] ICONS = {R.drawable.app_logo, R.drawable.ssdk_oks_classic_alipay,
            R.drawable.ssdk_oks_classic_wechat};
    private final LayoutInflater inflater;

    public VipPayDialogAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the label; the caller tells the payment way by position, not by this value.
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row is inflated from the same layout, so a recycled view always has both the icon
        // view and the name view.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.pay_list_item_layout, parent, false);
        ((ImageView) view.findViewById(R.id.pay_list_item_icon)).setImageResource(ICONS[position]);
        ((TextView) view.findViewById(R.id.pay_list_item_company)).setText(NAMES[position]);
        return view;
    }
}

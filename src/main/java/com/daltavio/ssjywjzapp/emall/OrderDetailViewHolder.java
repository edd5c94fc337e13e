/*
 * Plain holder for one order-detail row's views, kept with a reference to its owning adapter.
 * Fields are package-private and unset here, so the adapter assigns each view directly after
 * inflating the row.
 */
package com.daltavio.ssjywjzapp.emall;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderDetailViewHolder {
        TextView orderNoText;
        TextView timeText;
        ImageView goodsImage;
        TextView priceText;
        TextView scoreText;
        TextView statusText;
        LinearLayout buttonsLayout;
        LinearLayout detailLayout;
        ImageView deleteIcon;
        TextView itemName;
        ImageView checkImage;
        TextView goodsParam;
        LinearLayout numberCanBuyLayout;
        LinearLayout remainStockLayout;
        TextView oldPrice;
        TextView newPrice;
        TextView number;

    /**
     * Lets code that only has the holder reach back to the adapter and its outer activity.
     */
    final OrderListActivity.OrderDetailAdapter adapter;

    OrderDetailViewHolder(OrderListActivity.OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }
    }

/*
 * Holds the views of one goods row for ConfirmOrderActivity.GoodsAdapter; the adapter fills the
 * view fields, and owner is fixed at construction.
 */
package com.daltavio.ssjywjzapp.emall;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GoodsViewHolder
{
    ImageView icon;
    TextView titleText;
    TextView priceText;
    TextView scoreText;
    TextView stockText;
    TextView countText;
    LinearLayout leftLayout;
    LinearLayout rightLayout;
    ImageView arrowIcon;

final ConfirmOrderActivity.GoodsAdapter owner;

    GoodsViewHolder(ConfirmOrderActivity.GoodsAdapter ownerArg) {
        owner=ownerArg;
    }
}

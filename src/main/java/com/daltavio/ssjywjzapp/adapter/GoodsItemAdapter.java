/*
 * Binds each goods entry to index_goods_list_item. The name, goods info, score and price are
 * passed to helper.a with their view ids. The price text is drawn struck through, and the picture
 * is loaded with Glide from Dict.AppCenterStringUrl plus the title picture path.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.GoodsInfos;

import java.util.List;

public class GoodsItemAdapter extends BaseQuickAdapter<GoodsInfos.GoodsInfo, BaseViewHolder> {

    private Context context;

    public GoodsItemAdapter(Context context, List<GoodsInfos.GoodsInfo> data) {
        super(R.layout.index_goods_list_item,data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfos.GoodsInfo item) {
        String picUrl = Dict.AppCenterStringUrl+item.getTitlePic();
        helper.a(R.id.index_goods_item_title,item.getName());
        helper.a(R.id.index_goods_item_des,item.getGoodsInfo());
        helper.a(R.id.index_goods_item_score,item.getScore());
        helper.a(R.id.index_goods_item_price,item.getPrice());
        TextView price = (TextView) helper.a(R.id.index_goods_item_price);
        // setFlags replaces the paint's flag set rather than adding to it, and it runs on every
        // bind of the reused price view.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        Glide
                .with(context)
                .load(picUrl)
                .placeholder(R.drawable.image_hint)
                .centerCrop()
                .into((ImageView) helper.a(R.id.index_goods_item_pic));
    }
}

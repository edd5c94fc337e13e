/*
 * Binds gift goods to a two-column grid of cards. Each card gets a square picture sized from the
 * screen width, plus the name and a price made of cash and study credits. The picture is loaded
 * with Glide from a fixed image host prefix joined to the goods' picture path.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.Goods;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {


    private Context context;

    public GiftAdapter(Context context, List<Goods> data) {
        super(R.layout.gift_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Goods goods) {
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) helper.getView(R.id.gift_title_pic).getLayoutParams();
        // Two columns share the screen width minus three 10dp gaps (left, middle, right). At
        // 1080px with 10dp = 30px, that gives (1080 − 90) / 2 = 495px, and the height is set to
        // the same value.
        p.width = (ScreenUtils.getScreenWidth() - 3 * ConvertUtils.dp2px(10)) / 2;
        p.height = p.width;
        helper.getView(R.id.gift_title_pic).setLayoutParams(p);

        helper.setText(R.id.gift_title, goods.getName());
        helper.setText(R.id.gift_wallet_price, String.format("￥%s", goods.getWallet_price()));
        // %d requires getScore_price to return an integer type, or String.format throws.
        helper.setText(R.id.gift_score_price, String.format("+%d学分", goods.getScore_price()));

        Glide.with(context)
                .load("https://www.images.example" + goods.getList_pic())
                .into((ImageView) helper.getView(R.id.gift_title_pic));
    }
}

/*
 * Binds each list entry to the wx_article_list_item row. The goods name, the first ten characters
 * of the creation time and the goods info are passed to helper.a along with their view ids. The
 * picture is then sized to the stored screen width at 16:9 and loaded with Glide from
 * Dict.AppCenterStringUrl plus the entry's title picture path. The screen width is read once, in
 * the constructor, and every bound row reuses it.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ActionList;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;

import java.util.List;

public class ActionItemAdapter extends BaseQuickAdapter<ActionList.ListBean, BaseViewHolder> {

    private Context context;
    private int  screenWidth;

    public ActionItemAdapter(Context context, List<ActionList.ListBean> data) {
        super(R.layout.wx_article_list_item, data);
        this.context=context;
        // Reads the saved "screenWidth" string, defaulting to "480". parseInt throws
        // NumberFormatException if the saved text is not a whole number, so the adapter would then
        // fail to construct.
        screenWidth= Integer.parseInt(SharedPrefs.getString2(this.context,"screenWidth","480")) ;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActionList.ListBean item) {
        String picUrl = Dict.AppCenterStringUrl+item.getTitlePic();

        helper.a(R.id.wxart_item_tit,item.getGoodsName());
        // substring(0,10) keeps the first ten characters, for example "2020-01-31" from
        // "2020-01-31 08:00:00". A time shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        helper.a(R.id.wxart_item_time,item.getCreateTime().substring(0,10));
        helper.a(R.id.wxart_item_des,item.getGoodsInfo());

        // The cast requires the picture view's parent to be a LinearLayout in the row layout;
        // another parent type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) ((ImageView) helper.a(R.id.wxart_item_pic)).getLayoutParams();
        // 图片宽度为屏幕宽度，高度按16:9计算
        layoutParams.width =  screenWidth;
        // 0.5625 is 9/16, so with the default width of 480 px the picture is 480 by 270 px.
        layoutParams.height = (int) (screenWidth * 0.5625f);
        helper.a(R.id.wxart_item_pic).setLayoutParams(layoutParams);
        Glide.with(context).load(picUrl).placeholder(R.drawable.image_hint).centerCrop().into((ImageView)helper.a(R.id.wxart_item_pic));
    }

}

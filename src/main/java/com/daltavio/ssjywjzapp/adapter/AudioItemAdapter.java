/*
 * Binds each voice goods entry to audio_item_layout. The goods name, apply explanation and browse
 * number are passed to helper.a with their view ids. The cover is loaded with Glide from
 * Dict.AppCenterStringUrl plus the title picture path, showing image_hint until it arrives.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.VoiceGoods;

import java.util.List;

public class AudioItemAdapter extends BaseQuickAdapter<VoiceGoods.VoiceBean,BaseViewHolder> {

    private Context context;

    public AudioItemAdapter(Context context, List<VoiceGoods.VoiceBean> data) {
        super(R.layout.audio_item_layout,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceGoods.VoiceBean item) {
        String picUrl = Dict.AppCenterStringUrl+item.getTitlePic();
        helper.a(R.id.audio_title,item.getGoodsName());
        helper.a(R.id.grade_recommend,item.getApplyExplain());
        // String.valueOf turns the browse number into text before it is handed to the row.
        helper.a(R.id.audio_listen_number,String.valueOf(item.getBrowseNumber()));

        Glide.with(context).load(picUrl).placeholder(R.drawable.image_hint).centerCrop().into((ImageView)helper.a(R.id.audio_pic));
    }

}

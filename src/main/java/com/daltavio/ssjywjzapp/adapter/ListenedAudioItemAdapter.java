/*
 * Binds each listened voice entry to audio_item_layout, the same layout used by AudioItemAdapter.
 * The goods name, apply explanation and browse number are passed to helper.a with their view ids.
 * The cover is loaded with Glide from Dict.AppCenterStringUrl plus the title picture path.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ListenedVoice;

import java.util.List;

public class ListenedAudioItemAdapter extends BaseQuickAdapter<ListenedVoice.ListenedListBean,BaseViewHolder> {
    private Context context;
    public ListenedAudioItemAdapter(Context context,List<ListenedVoice.ListenedListBean> data) {
        super(R.layout.audio_item_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListenedVoice.ListenedListBean item) {
        String url = Dict.AppCenterStringUrl+item.getTitlePic();
        helper.a(R.id.audio_title,item.getGoodsName());
        helper.a(R.id.grade_recommend,item.getApplyExplain());
        helper.a(R.id.audio_listen_number,String.valueOf(item.getBrowseNumber()));
        Glide
                .with(context)
                .load(url)
                .placeholder(R.drawable.image_hint)
                .centerCrop()
                .into((ImageView) helper.a(R.id.audio_pic));

    }
}

/*
 * Opens AudioUnpayActivity for a tapped audio item by copying that item's fields from the
 * fragment's audioList into a Bundle of string extras.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.bean.VoiceGoods;
import com.daltavio.ssjywjzapp.ui.AudioUnpayActivity;

class AudioItemClickListener extends OnItemClickListener {
    final FragmentAudio fragment;

    AudioItemClickListener(FragmentAudio fragmentAudio) {
        fragment = fragmentAudio;
    }

    @Override
    public void e(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), AudioUnpayActivity.class);
        Bundle bundle = new Bundle();
        // position indexes audioList directly, so the adapter's rows and audioList must stay in
        // the same order, and every element must be a VoiceGoods.VoiceBean.
        bundle.putString("id", ((VoiceGoods.VoiceBean) fragment.audioList.get(position)).getId());
        // The stored goods URL is joined to Dict.AppCenterStringUrl, so the receiving screen gets
        // a full address.
        bundle.putString("voiceUrl", Dict.AppCenterStringUrl + ((VoiceGoods.VoiceBean) fragment.audioList.get(position)).getGoodsUrl());
        bundle.putString("applyExplain", ((VoiceGoods.VoiceBean) fragment.audioList.get(position)).getApplyExplain());
        bundle.putString("goodsName", ((VoiceGoods.VoiceBean) fragment.audioList.get(position)).getGoodsName());
        bundle.putString("goodsInfo", ((VoiceGoods.VoiceBean) fragment.audioList.get(position)).getGoodsInfo());
        // Numeric fields such as the browse count and the expert value go through String.valueOf,
        // so the receiver reads every extra as a string.
        bundle.putString("listenedNumber", String.valueOf(((VoiceGoods.VoiceBean) fragment.audioList.get(position)).getBrowseNumber()));
        bundle.putString("expert", String.valueOf(((VoiceGoods.VoiceBean) fragment.audioList.get(position)).getLyExperts()));
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}

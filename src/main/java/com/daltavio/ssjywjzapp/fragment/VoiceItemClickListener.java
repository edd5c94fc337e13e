/*
 * Opens AudioUnpayActivity for one VoiceGoods.VoiceBean captured at construction. On click it
 * copies the item's id, name, info and apply explanation into string extras. It builds voiceUrl by
 * prefixing the goods URL with Dict.AppCenterStringUrl, and turns the browse count and experts
 * value into text.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.bean.VoiceGoods;
import com.daltavio.ssjywjzapp.ui.AudioUnpayActivity;

class VoiceItemClickListener implements View.OnClickListener {
    final FragmentIndex fragment;
    final VoiceGoods.VoiceBean voice;
    VoiceItemClickListener(FragmentIndex fragment, VoiceGoods.VoiceBean voice) {
        this.fragment = fragment;
        this.voice = voice;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), AudioUnpayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", voice.getId());
        // Plain concatenation is used, so a null goods URL ends up as the text null after the
        // prefix.
        bundle.putString("voiceUrl", Dict.AppCenterStringUrl + voice.getGoodsUrl());
        bundle.putString("applyExplain", voice.getApplyExplain());
        bundle.putString("goodsName", voice.getGoodsName());
        bundle.putString("goodsInfo", voice.getGoodsInfo());
        // String.valueOf always yields a string, writing a null object as the text null, so these
        // two extras are never null.
        bundle.putString("listenedNumber", String.valueOf(voice.getBrowseNumber()));
        bundle.putString("expert", String.valueOf(voice.getLyExperts()));
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}

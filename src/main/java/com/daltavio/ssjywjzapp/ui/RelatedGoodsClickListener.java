/*
 * Opens one recommended item in AudioUnpayActivity. It copies that item's id, full audio URL,
 * texts, listen count and expert into string extras and starts the screen. It then releases this
 * screen's player and finishes it.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.bean.VoiceDetail;

import java.util.List;

class RelatedGoodsClickListener implements View.OnClickListener {
    final AudioUnpayOtherActivity activity;
    /**
     * Raw list: each element must be a RandomThreeLyGoodsBean or the casts below throw
     * ClassCastException, and position must be a valid index.
     */
    final List goodsList;
    final int position;

    RelatedGoodsClickListener(AudioUnpayOtherActivity activity, List goodsList, int position) {
        this.activity = activity;
        this.goodsList = goodsList;
        this.position = position;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, AudioUnpayActivity.class);
        Bundle extras = new Bundle();
        extras.putString("id", ((VoiceDetail.ListBean.RandomThreeLyGoodsBean) goodsList.get(position)).getId());
        // The goods URL is prefixed with Dict.AppCenterStringUrl.
        extras.putString("voiceUrl", Dict.AppCenterStringUrl + ((VoiceDetail.ListBean.RandomThreeLyGoodsBean) goodsList.get(position)).getGoodsUrl());
        extras.putString("applyExplain", ((VoiceDetail.ListBean.RandomThreeLyGoodsBean) goodsList.get(position)).getApplyExplain());
        extras.putString("goodsName", ((VoiceDetail.ListBean.RandomThreeLyGoodsBean) goodsList.get(position)).getGoodsName());
        extras.putString("goodsInfo", ((VoiceDetail.ListBean.RandomThreeLyGoodsBean) goodsList.get(position)).getGoodsInfo());
        extras.putString("listenedNumber", String.valueOf(((VoiceDetail.ListBean.RandomThreeLyGoodsBean) goodsList.get(position)).getBrowseNumber()));
        // String.valueOf passes the expert object's toString text, not a structured value.
        extras.putString("expert", String.valueOf(((VoiceDetail.ListBean.RandomThreeLyGoodsBean) goodsList.get(position)).getLyExperts()));
        intent.putExtras(extras);
        activity.startActivity(intent);
        activity.releasePlayer();
        activity.finish();
    }
}

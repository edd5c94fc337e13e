/*
 * Opens one of the recommended goods in AudioUnpayOtherActivity. The list and the position are
 * fixed when the listener is built for a row, and each item is cast to RandomThreeLyGoodsBean. Its
 * fields are copied into string extras before this activity releases its player and finishes.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.bean.VoiceDetail;

import java.util.List;

class RandomGoodsClickListener implements View.OnClickListener {
    final AudioUnpayActivity activity;
    final List goodsList;
    final int position;

    RandomGoodsClickListener(AudioUnpayActivity audioUnpayActivity, List list, int position) {
        this.activity = audioUnpayActivity;
        this.goodsList = list;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, AudioUnpayOtherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", ((VoiceDetail.ListBean.RandomThreeLyGoodsBean) goodsList.get(position)).getId());
        // The goods URL is prefixed with Dict.AppCenterStringUrl to form the voiceUrl extra.
        bundle.putString("voiceUrl", Dict.AppCenterStringUrl + ((VoiceDetail.ListBean.RandomThreeLyGoodsBean) goodsList.get(position)).getGoodsUrl());
        bundle.putString("applyExplain", ((VoiceDetail.ListBean.RandomThreeLyGoodsBean) goodsList.get(position)).getApplyExplain());
        bundle.putString("goodsName", ((VoiceDetail.ListBean.RandomThreeLyGoodsBean) goodsList.get(position)).getGoodsName());
        bundle.putString("goodsInfo", ((VoiceDetail.ListBean.RandomThreeLyGoodsBean) goodsList.get(position)).getGoodsInfo());
        // Non-string values go through String.valueOf, so a null expert object arrives as the text
        // null.
        bundle.putString("listenedNumber", String.valueOf(((VoiceDetail.ListBean.RandomThreeLyGoodsBean) goodsList.get(position)).getBrowseNumber()));
        bundle.putString("expert", String.valueOf(((VoiceDetail.ListBean.RandomThreeLyGoodsBean) goodsList.get(position)).getLyExperts()));
        i.putExtras(bundle);
        activity.startActivity(i);
        // The new activity is started before this one finishes, and finishing removes this screen
        // from the back stack.
        activity.releasePlayer();
        activity.finish();
    }

}

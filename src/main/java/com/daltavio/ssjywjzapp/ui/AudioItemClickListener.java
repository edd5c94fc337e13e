/*
 * Copies one listened-voice entry's fields into string extras and opens AudioUnpayActivity.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.easeui.common.Dict;

/**
 * 列表项目点击事件处理，点击项目后打开未付款的音频（课程）页面。
 */
class AudioItemClickListener extends OnItemClickListener {
    final AudioListenedActivity activity;

    AudioItemClickListener(AudioListenedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void e(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activity, AudioUnpayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", activity.listenedVoices.get(position).getId());
        // The stored goods URL is relative, so it is prefixed with Dict.AppCenterStringUrl before
        // being passed on.
        bundle.putString("voiceUrl", Dict.AppCenterStringUrl + activity.listenedVoices.get(position).getGoodsUrl());
        bundle.putString("applyExplain", activity.listenedVoices.get(position).getApplyExplain());
        bundle.putString("goodsName", activity.listenedVoices.get(position).getGoodsName());
        bundle.putString("goodsInfo", activity.listenedVoices.get(position).getGoodsInfo());
        // The browse count is converted to a String because every extra here is sent as a string.
        bundle.putString("listenedNumber", String.valueOf(activity.listenedVoices.get(position).getBrowseNumber()));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}

/*
 * Opens GoodsSpecificActivity for a tapped goods row, passing every field of the goodsInfoList
 * entry at that position as bundle strings. SetupGoodsListRunnable attaches it, and it reaches the
 * activity through SetupGoodsListRunnable and VoiceLoader.
 */
package com.daltavio.ssjywjzapp.emall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

class GoodsItemClickListener extends OnItemClickListener {

    final SetupGoodsListRunnable parent;

    GoodsItemClickListener(SetupGoodsListRunnable parentArg) {
        parent = parentArg;
    }

    @Override
    public void e(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(parent.parent.activity, GoodsSpecificActivity.class);
        Bundle bundle = new Bundle();
        // The list is read at tap time, so it reflects whatever list VoiceLoader last assigned;
        // position must be a valid index into it.
        bundle.putString("goodsId", parent.parent.activity.goodsInfoList.get(position).getId());
        bundle.putString("goodsName", parent.parent.activity.goodsInfoList.get(position).getName());
        bundle.putString("goodsDes", parent.parent.activity.goodsInfoList.get(position).getGoodsInfo());
        bundle.putString("goodsPrice", parent.parent.activity.goodsInfoList.get(position).getPrice());
        bundle.putString("goodsScore", parent.parent.activity.goodsInfoList.get(position).getScore());
        bundle.putString("goodsStock", parent.parent.activity.goodsInfoList.get(position).getStock());
        bundle.putString("goodsDayLimitNumber",parent.parent.activity.goodsInfoList.get(position).getDayLimitNumber());
        // Unlike the banner path in BannerClickListener, this path also sends goodsSumGoodsNumber.
        // The bundle keys must match the ones GoodsSpecificActivity reads.
        bundle.putString("goodsSumGoodsNumber",parent.parent.activity.goodsInfoList.get(position).getSumGoodsNumber());
        bundle.putString("goodsSellerInfo", parent.parent.activity.goodsInfoList.get(position).getSellerInfo());
        bundle.putString("graphicDetails", parent.parent.activity.goodsInfoList.get(position).getGraphicDetails());
        intent.putExtras(bundle);
        parent.parent.activity.startActivity(intent);
    }
}

/*
 * UI-thread step that VoiceLoader posts after goodsInfoList is loaded. It builds the goods adapter
 * over that list and sets it on the RecyclerView with a vertical divider and
 * GoodsItemClickListener.
 */
package com.daltavio.ssjywjzapp.emall;

import android.support.v7.widget.DividerItemDecoration;

import com.daltavio.ssjywjzapp.adapter.GoodsItemAdapter;

class SetupGoodsListRunnable implements Runnable {

    final VoiceLoader parent;

    SetupGoodsListRunnable(VoiceLoader parentArg) {
        parent = parentArg;
    }

    @Override
    public void run() {
        parent.activity.goodsAdapter = new GoodsItemAdapter(parent.activity, parent.activity.goodsInfoList);

        // 预留头部布局
        parent.activity.goodsAdapter.b(parent.activity.headerView);
        parent.activity.goodsAdapter.a(parent.activity);
        parent.activity.goodsAdapter.d(4);
        // lastPageSize records how many items the loaded page held when the list was set up.
        parent.activity.lastPageSize = parent.activity.goodsInfoList.size();
        parent.activity.goodsRecyclerView.setAdapter(parent.activity.goodsAdapter);
        parent.activity.goodsRecyclerView.addItemDecoration(new DividerItemDecoration(parent.activity, DividerItemDecoration.VERTICAL));
        parent.activity.goodsRecyclerView.addOnItemTouchListener(new GoodsItemClickListener(SetupGoodsListRunnable.this));
    }
}

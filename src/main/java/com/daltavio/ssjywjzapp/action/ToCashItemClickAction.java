/*
 * Opens ToCashItemActivity for the tapped row of the cash-back list, copying that row's
 * CanCashBackList.ListBean fields into a Bundle. The row is looked up by position in the loader's
 * activity cashList, so that list must match what the adapter shows.
 */
package com.daltavio.ssjywjzapp.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.daltavio.ssjywjzapp.bean.CanCashBackList;

class ToCashItemClickAction extends OnItemClickListener {
    final ToCashListViewSetup listViewSetup;

    ToCashItemClickAction(ToCashListViewSetup listViewSetup) {
        this.listViewSetup = listViewSetup;
    }

    @Override
    public void e(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intent intent = new Intent(listViewSetup.loader.activity, ToCashItemActivity.class);
        Bundle bundle = new Bundle();
        // Keys are case-sensitive and mixed: goodsId and userCashId start lower-case, the rest
        // upper-case, and ToCashItemActivity must read them exactly this way.
        bundle.putString("goodsId", ((CanCashBackList.ListBean) listViewSetup.loader.activity.cashList.get(i)).getLyGoodsId());
        bundle.putString("userCashId", ((CanCashBackList.ListBean) listViewSetup.loader.activity.cashList.get(i)).getUserCashId());
        bundle.putString("ChildName", ((CanCashBackList.ListBean) listViewSetup.loader.activity.cashList.get(i)).getChildName());
        bundle.putString("PayTime", ((CanCashBackList.ListBean) listViewSetup.loader.activity.cashList.get(i)).getPayTime());
        bundle.putString("GoodsName", ((CanCashBackList.ListBean) listViewSetup.loader.activity.cashList.get(i)).getGoodsName());
        bundle.putString("TotalMoney", ((CanCashBackList.ListBean) listViewSetup.loader.activity.cashList.get(i)).getTotalMoney());
        bundle.putString("OnceMoney", ((CanCashBackList.ListBean) listViewSetup.loader.activity.cashList.get(i)).getOnceMoney());
        // Every value, including the money and score fields, is passed as a string, so the
        // receiver has to parse numbers itself.
        bundle.putString("Score", ((CanCashBackList.ListBean) listViewSetup.loader.activity.cashList.get(i)).getScore());
        bundle.putString("ShareScore", ((CanCashBackList.ListBean) listViewSetup.loader.activity.cashList.get(i)).getShareScore());
        intent.putExtras(bundle);
        listViewSetup.loader.activity.startActivity(intent);
    }
}

/*
 * Opens ActionDesActivity for the tapped row of the action list. The tapped position indexes the
 * loader's activity list, each needed field of that ListBean is copied into a Bundle, and the
 * Bundle travels with the Intent. The list must therefore still hold the items the adapter is
 * showing when the tap arrives.
 */
package com.daltavio.ssjywjzapp.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.bean.ActionList;

class ActionItemClickListener extends OnItemClickListener {
    final ActionListViewSetup listViewSetup;

    ActionItemClickListener(ActionListViewSetup listViewSetup) {
        this.listViewSetup = listViewSetup;
    }

    @Override
    public void e(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intent intent = new Intent(listViewSetup.loader.activity.getApplicationContext(), ActionDesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", ((ActionList.ListBean) listViewSetup.loader.activity.list.get(i)).getId());
        // The picture path is appended to Dict.AppCenterStringUrl before it is passed on, so the
        // receiver gets the combined address.
        bundle.putString("titlePic", Dict.AppCenterStringUrl + ((ActionList.ListBean) listViewSetup.loader.activity.list.get(i)).getTitlePic());
        bundle.putString("title", ((ActionList.ListBean) listViewSetup.loader.activity.list.get(i)).getGoodsName());
        // url gets &platform=app added as one more query parameter, while showPageUrl further down
        // carries the value unchanged.
        bundle.putString("url", ((ActionList.ListBean) listViewSetup.loader.activity.list.get(i)).getShowPageUrl() + "&platform=app");
        bundle.putString("contract", ((ActionList.ListBean) listViewSetup.loader.activity.list.get(i)).getExchangeRules());
        bundle.putString("buyTips", ((ActionList.ListBean) listViewSetup.loader.activity.list.get(i)).getBuyTips());
        // Non-string fields are turned into text with String.valueOf, so the receiver reads every
        // key here as a string.
        bundle.putString("isRequireRecommendCode", String.valueOf(((ActionList.ListBean) listViewSetup.loader.activity.list.get(i)).getIsRequireRecommendCode()));
        bundle.putString("recommendCodeTips", String.valueOf(((ActionList.ListBean) listViewSetup.loader.activity.list.get(i)).getRecommendCodeTips()));
        bundle.putString("showPageUrl", ((ActionList.ListBean) listViewSetup.loader.activity.list.get(i)).getShowPageUrl());
        bundle.putString("isCash", String.valueOf(((ActionList.ListBean) listViewSetup.loader.activity.list.get(i)).getIsCash()));
        bundle.putString("isEnroll", String.valueOf(((ActionList.ListBean) listViewSetup.loader.activity.list.get(i)).getIsEnroll()));

        intent.putExtras(bundle);
        listViewSetup.loader.activity.startActivity(intent);
    }
}

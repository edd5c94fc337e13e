/*
 * Handles a tap on the check-in control of an ActionDesActivity. With no network, or an infoStatus
 * other than 1, it only shows a toast. Otherwise it copies the activity's current item fields into
 * a Bundle and starts CheckInActivity with it. The fields are read at click time, so they must
 * already be filled when the tap arrives.
 */
package com.daltavio.ssjywjzapp.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

class ActionDesCheckInClickListener implements View.OnClickListener {
    final ActionDesActivity activity;

    ActionDesCheckInClickListener(ActionDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The network check comes first, so an offline user sees only the network toast even when
        // infoStatus is also not 1.
        if (!NetworkUtils.isConnected()) {
            TastyToaster.showToast(activity,"没有网络连接",Toast.LENGTH_SHORT,2);

        } else {
            // infoStatus must be exactly 1; any other value asks for a refresh instead of opening
            // check-in.
            if (activity.infoStatus != 1){
                TastyToaster.showToast(activity,"请刷新页面再试一次",Toast.LENGTH_SHORT,2);
                return;
            }
            Intent intent = new Intent(activity.getApplicationContext(), CheckInActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", activity.id);
            bundle.putString("titlePic", activity.titlePic);
            bundle.putString("title", activity.title);
            bundle.putString("isCash", activity.isCash);
            bundle.putString("contract",activity.contract);
            // price goes in as a float and payType as an int, while every other key is a string,
            // so CheckInActivity must read these two keys with the matching getters.
            bundle.putFloat("price", activity.payPrice);
            bundle.putInt("payType", activity.payType);
            bundle.putString("TotalMoney", activity.totalMoney);
            bundle.putString("isRequireRecommendCode", activity.isRequireRecommendCode);
            bundle.putString("recommendCodeTips", activity.recommendCodeTips);
            bundle.putString("buyTips", activity.buyTips);

            intent.putExtras(bundle);
            activity.startActivity(intent);

        }
    }
}

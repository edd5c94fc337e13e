/*
 * Handles the confirm-cash button of ToCashItemActivity. Checks run in this order: login, then
 * whether score exceeds pendingMoney, then whether an account is bound. The first failing check
 * shows a toast, and the login and binding checks also open the matching screen. Past these checks
 * the button is disabled and WXAppService.TransferToUser is called; status 1 fills and shows
 * imageDialog with a ShareDialogClickListener, and any other status shows the server's errMsg.
 */
package com.daltavio.ssjywjzapp.action;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.ui.LoginActivity;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

import org.json.JSONException;
import org.json.JSONObject;

class ToCashItemClickListener implements View.OnClickListener {
    final ToCashItemActivity activity;

    ToCashItemClickListener(ToCashItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isLoggedIn) {
            TastyToaster.showToast(activity.getApplicationContext(), "请先登录再绑定",
                    Toast.LENGTH_SHORT, 2);
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }

        // pendingMoney and score must be whole-number strings, since Integer.parseInt throws
        // NumberFormatException otherwise; for example, score "50" with pendingMoney "30" stops
        // here with the not-enough toast.
        int pendingScore = Integer.parseInt(activity.pendingMoney);

        if (Integer.parseInt(activity.score) > pendingScore) {
            TastyToaster.showToast(activity.getApplicationContext(), "您的学分不够，请先赚学分再提现",
                    Toast.LENGTH_SHORT, 2);
            return;
        }
        if (!activity.isBound) {
            TastyToaster.showToast(activity.getApplicationContext(), "您还没有绑定提现账号",
                    Toast.LENGTH_SHORT, 2);
            Intent intent = new Intent(activity, BindCashAccountActivity.class);
            activity.startActivity(intent);
            return;
        }
        // Disabling the button before the call keeps a second tap from starting another transfer
        // while this one runs.
        activity.confirmCashButton.setEnabled(false);
        activity.wxAppService = new WXAppService();
        JSONObject jsonObject = activity.wxAppService.TransferToUser(activity.openId,
                activity.userCashId, activity.goodsId, activity.onceMoney).getMsgJsonObject();
        if (jsonObject != null) {
            int status = 0;
            try {
                status = jsonObject.getInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A missing status key leaves status at 0, which counts as failure. If errMsg is also
            // missing, the fixed fallback message is shown.
            if (status != 1) {
                String errMsg = "网络异常，请稍后再试";
                try {
                    errMsg = jsonObject.getString("errMsg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TastyToaster.showToast(activity.getApplicationContext(), errMsg,
                        Toast.LENGTH_SHORT, 2);
            } else {
                if (activity.cashNote.equals("1")) {
                    activity.imageDialog.setText(R.id.tv_title, "分享网校最新活动");
                    activity.imageDialog.setText(R.id.tv_sub_title, activity.cashExtra);
                    activity.imageDialog.findViewById(R.id.tv_sub_title).setVisibility(View.VISIBLE);
                    activity.imageDialog.setText(R.id.tv_score, activity.shareScore + "学分");
                } else {
                    activity.imageDialog.setText(R.id.tv_title, "分享");
                    activity.imageDialog.setText(R.id.tv_score, activity.shareScore + "学分");
                }
                activity.imageDialog.show();
                activity.imageDialog.setOnDialogClickListener(new ShareDialogClickListener(this));
            }
        }
    }
}

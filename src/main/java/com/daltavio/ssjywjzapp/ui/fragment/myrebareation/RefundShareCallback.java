/*
 * Handles the reply to MyRebateFragment's per-project share request. A 401 status logs the user
 * out. Otherwise the fragment's shared dialog is filled with the returned title and score, shown,
 * and given a ShareDialogListener for its action. The fragment and the list position are kept for
 * that listener to use.
 */
package com.daltavio.ssjywjzapp.ui.fragment.myrebareation;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.RefundShareData;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.m.f_2;

class RefundShareCallback extends JsonCallback<ApiResponse<RefundShareData>> {
    final MyRebateFragment fragment;
    final int position;

    RefundShareCallback(MyRebateFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void a(f_2<ApiResponse<RefundShareData>> response) {
        if (response.b() == 401) {
            e.f.a.f_2.a().a(new LogoutEvent());
            UserUtils.logout();
            ToastUtils.showShort("请登录后再试");
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void b(f_2<ApiResponse<RefundShareData>> response) {
        final RefundShareData shareData = response.a().data;

        fragment.shareDialog.a(R.id.tv_title, "分享信息后即可返现");

        // Appends person_money_log to the server title when it is present. For example, title "A"
        // with log "B" gives "AB".
        String title;
        if (shareData.getPerson_money_log() == null || "" == shareData.getPerson_money_log()) {
            title = shareData.getTitle();
        } else {
            title = shareData.getTitle() + shareData.getPerson_money_log();
        }
        fragment.shareDialog.a(R.id.tv_sub_title, title);
        fragment.shareDialog.a(R.id.tv_score, String.valueOf(shareData.getGet_score()));

        // The dialog is shown only while the fragment is attached and its activity is on top and
        // not destroyed.
        if (fragment.getActivity() != null && ActivityUtils.getTopActivity() == fragment.getActivity() && !fragment.getActivity().isDestroyed()) {
            fragment.shareDialog.show();
        }

        // The listener is installed even when the dialog was not shown, so the next time the
        // dialog is shown it uses this data.
        fragment.shareDialog.a(new ShareDialogListener(this, shareData, title));
    }
}

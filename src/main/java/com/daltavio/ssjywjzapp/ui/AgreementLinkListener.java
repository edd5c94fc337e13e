/*
 * Starts WxWebActivity with two extras, "url" and "title". The address is Dict.AppCenterStringUrl
 * with the fixed agreement path appended, and the title is a fixed Chinese label for the page.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.easeui.common.Dict;

/**
 * Opens the user agreement page of the register form.
 */
class AgreementLinkListener implements View.OnClickListener {
    final RegisterActivity activity;

    AgreementLinkListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WxWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", Dict.AppCenterStringUrl + "/Unauthorized/UserAgreement");
        bundle.putString("title", "用户协议");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}

/*
 * Activity that registers as the share SDK's event handler. Creation only runs the default
 * Activity setup, and both the request and response callbacks ignore what they receive.
 */
package com.daltavio.ssjywjzapp.apshare;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.share.sdk.openapi.BaseReq;
import com.alipay.share.sdk.openapi.BaseResp;
import com.alipay.share.sdk.openapi.IAPAPIEventHandler;

public class ShareEntryActivity extends Activity implements IAPAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}

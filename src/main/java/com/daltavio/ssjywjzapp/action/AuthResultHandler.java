/*
 * Handles message 2 from AlipayAuthRunnable for ResultCheckInActivity. When the Alipay result is a
 * success, it takes the account id from the result text, writes UserId, CashType and Account into
 * the activity's cashParams, and submits them with CashAccountAdd. Server status 1 shows the
 * server's message and closes the activity, while any other status shows errMsg. An unsuccessful
 * authorization shows the auth code.
 */
package com.daltavio.ssjywjzapp.action;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.bean.AuthResult;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AuthResultHandler extends Handler
{
    /**
     * Activity whose fields this handler reads and writes; it also owns this handler.
     */
    final ResultCheckInActivity getWrapper;

    AuthResultHandler(ResultCheckInActivity getWrapperIn)
    {
        getWrapper = getWrapperIn;

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2: {
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();

                System.out.println("authResult.getResult()" + resultStatus);

                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                if (TextUtils.equals(resultStatus, "9000")
                        && TextUtils.equals(authResult.getResultCode(), "200")) {
                    String result = authResult.getResult();
                    String msg1;
                    // Everything after the first "user_id=" through the end of the text becomes
                    // the account, e.g. "success=true&user_id=ABC" gives "ABC".
                    int index = result.indexOf("user_id=");
                    msg1 = result.substring(index + "user_id=".length() );
                    try {
                        // put replaces any value left under the same key by an earlier attempt.
                        getWrapper.cashParams.put("UserId",getWrapper.userId);
                        getWrapper.cashParams.put("CashType","zhifubao");
                        getWrapper.cashParams.put("Account",msg1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Network call made on the handler's thread. A null body means the request
                    // failed.
                    JSONObject msgJsonObject = getWrapper.wxAppService.CashAccountAdd(String.valueOf(getWrapper.cashParams)).getMsgJsonObject();
                    // The activity stays open; its auth buttons stay disabled until its onResume
                    // re-enables them.
                    if (msgJsonObject == null) {
                        ToastUtil.getInstance().show("请确认网络连接状态");
                        return;
                    }

                    try {
                        // Status 1 is success; a missing status key lands in the catch and shows
                        // nothing.
                        int status = msgJsonObject.getInt("status");
                        if (status == 1){
                            ToastUtil.getInstance().show(msgJsonObject.getString("msg"));
                            getWrapper.finish();
                        }else {
                            ToastUtil.getInstance().show(msgJsonObject.getString("errMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(getWrapper, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            }
            default:
                break;
        }
    }
}

/*
 * Asks the server for an Alipay auth string, runs Alipay authorization with it, and hands the raw
 * result map to the activity's handler as message 2, where AuthResultHandler binds the account.
 */
package com.daltavio.ssjywjzapp.action;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AlipayAuthRunnable implements Runnable
{
    final ResultCheckInActivity activity;

    AlipayAuthRunnable(ResultCheckInActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void run() {
        // The handler later calls CashAccountAdd on this same instance.
        activity.wxAppService = new WXAppService();
        ServiceStatus serviceStatus = activity.wxAppService.AlipayAuthV1Str();
        String info = null;
        // Any other status, or a missing authInfoStr, ends the run without sending a message.
        if(serviceStatus.getStatus()==1){
            JSONObject msgJsonObject = serviceStatus.getMsgJsonObject();
            try {
                info = msgJsonObject.getString("authInfoStr");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(info!=null)
            {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(activity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(info, true);

                Message msg = new Message();
                // What 2 is the only case AuthResultHandler handles.
                msg.what = 2;
                msg.obj = result;
                activity.handler.sendMessage(msg);
            }
        }

    }



}

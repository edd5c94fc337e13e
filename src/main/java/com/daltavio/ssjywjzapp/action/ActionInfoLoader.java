/*
 * Fetches one event's details through the activity's appService and copies the first payout
 * option's price and type, plus the total money, into fields of ActionDesActivity. infoStatus is
 * written last, after the other fields, so it marks when they were filled. A null reply body
 * instead posts a toast to the UI thread through runOnUiThread.
 */
package com.daltavio.ssjywjzapp.action;

import com.google.gson.Gson;
import com.daltavio.ssjywjzapp.bean.ActionInfo;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;

import org.json.JSONObject;

class ActionInfoLoader implements Runnable
{
    final ActionDesActivity activity;

    ActionInfoLoader(ActionDesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        String openId = "";
        ServiceStatus status = activity.appService.GetActivity(activity.id,openId);

        // A status below 1 resets infoStatus to 0. Otherwise infoStatus is set to the status only
        // after a successful parse.
        if (status.getStatus()<1) {
            activity.infoStatus = 0;
        }
        else{
            // A status above 1 matches neither branch and leaves every field, including
            // infoStatus, unchanged.
            if(status.getStatus()==1)
            {
                JSONObject msgJsonObject = status.getMsgJsonObject();
                if(msgJsonObject==null)
                {
                    activity.runOnUiThread(new NetworkErrorToast(this));
                }
                else
                {
                    Gson gson = new Gson();
                    ActionInfo actionInfo = gson.fromJson(String.valueOf(msgJsonObject), ActionInfo.class);
                    // If parsing yields null or no payout options, nothing is copied and
                    // infoStatus keeps its earlier value.
                    if(actionInfo != null && actionInfo.getList().getPayoutTypeList() != null && !actionInfo.getList().getPayoutTypeList().isEmpty())
                    {
                        // The payout list is known to be non-empty here, so get(0) is safe.
                        activity.payPrice = (float)actionInfo.getList().getPayoutTypeList().get(0).getPayPrice();
                        activity.payType = actionInfo.getList().getPayoutTypeList().get(0).getPayType();
                        activity.totalMoney = actionInfo.getList().getTotalMoney();
                        activity.infoStatus = status.getStatus();
                    }
                }
            }
        }
    }
}

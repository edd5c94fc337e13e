package com.daltavio.ssjywjzapp.action;

import com.google.gson.Gson;
import com.daltavio.ssjywjzapp.bean.ActionInfo;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;

import org.json.JSONObject;

/**
 * Fetches activity details for ActionDesActivity and copies the first payout type's price and
 * type, plus the total money, into the activity.
 */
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

        // A status below 1 resets counter to 0. Otherwise counter is set to the status only after
        // a successful parse.
        if (status.getStatus()<1) {
            activity.counter = 0;
        }
        else{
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
                    if(actionInfo != null && actionInfo.getList().getPayoutTypeList() != null && !actionInfo.getList().getPayoutTypeList().isEmpty())
                    {
                        // The payout list is known to be non-empty here, so get(0) is safe.
                        activity.extraFloat = (float)actionInfo.getList().getPayoutTypeList().get(0).getPayPrice();
                        activity.extraInt = actionInfo.getList().getPayoutTypeList().get(0).getPayType();
                        activity.extraString = actionInfo.getList().getTotalMoney();
                        activity.counter = status.getStatus();
                    }
                }
            }
        }
    }
}

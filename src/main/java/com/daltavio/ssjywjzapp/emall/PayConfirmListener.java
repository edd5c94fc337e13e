/*
 * Handles the choice in the payment dialog, where position 0 means Alipay and 1 means WeChat. It
 * saves the typed address, builds the order JSON from the form fields, sends it with
 * UpdateOrdersByPay, and stores the reply's status and errMsg on the activity. On state 1 it
 * either starts WeiXinPayRunnable, or fetches Alipay parameters and starts AliPayRunnable, each on
 * a new thread. The service calls themselves run on the thread delivering the click.
 */
package com.daltavio.ssjywjzapp.emall;

import android.view.View;
import android.widget.Toast;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PayConfirmListener implements OnItemClickListener {

    final ConfirmOrderActivity activity;

    PayConfirmListener(ConfirmOrderActivity confirmOrderActivityArg) {
        activity = confirmOrderActivityArg;
    }


    @Override
    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

        // The address is saved before the order request, so it is kept even if the update fails.
        SharedPrefs.putString2(activity.getApplicationContext(), "consignee_address", activity.consigneeAddress.getText().toString().trim());


        JSONObject orders = new JSONObject();
        try {
            orders.put("UserId", activity.userId);
            orders.put("phone", activity.consigneePhone.getText().toString().trim());
            orders.put("Id", activity.ordersId);
            orders.put("OrdersItems",activity.goodsJsonArray);
            // Prefix text and typed address are joined with no separator, e.g. "Area" and "Room 5"
            // become "AreaRoom 5".
            orders.put("DeliveryAddress", activity.preAddressText.getText().toString().trim()+activity.consigneeAddress.getText().toString().trim());
            orders.put("Consignee",activity.consigneeName.getText().toString().trim());
            orders.put("CourierPrice",String.valueOf(activity.totalPrice));

            // Any other position sends the order with no PaymentMethodId.
            if (position ==0)
                orders.put("PaymentMethodId","zhifubao");
            else if (position ==1)
                orders.put("PaymentMethodId","weixin");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceStatus status = activity.appService.UpdateOrdersByPay(String.valueOf(orders));

        // With no reply object, nothing else happens and the dialog stays open.
        if (status.getMsgJsonObject()!=null)
        {
            try {
                // If this parse fails, state and message keep their earlier values, and the checks
                // below use them.
                activity.state= status.getMsgJsonObject().getInt("status");
                activity.message= status.getMsgJsonObject().getString("errMsg");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (activity.state==0)
            {
                TastyToaster.showToast(activity.getApplicationContext(), activity.message, Toast.LENGTH_SHORT, 2);
            }else if (activity.state==1)
            {
                if (position==1)
                {
                    Runnable payRunnable = new WeiXinPayRunnable(PayConfirmListener.this);
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }else if (position==0)
                {
                    // Index 0 of this reply is a flag that must equal 1, and index 1 holds the
                    // signing fields.
                    JSONArray aliPayParam= activity.appService.GetZhifubaoPayParam(activity.ordersId).getMsgJsonArray();

                    try {
                        if ((int)aliPayParam.get(0)==1)
                        {
                            JSONObject payParam = (JSONObject) aliPayParam.get(1);
                            String signData = payParam.getString("signData");
                            String sign = payParam.getString("sign");
                            String signType = payParam.getString("sign_type");

                            String payInfo = signData.replace("\\u0026","&")+"&sign=\""+sign+"\"&sign_type=\""+signType+"\"";
                            Runnable payRunnable = new AliPayRunnable(this, payInfo);

                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                        }else
                        {
                            ToastUtil.getInstance().show("交易错误");
                            // Returning here skips the dismiss below, leaving the dialog open.
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
            dialog.dismiss();
        }







    }
}

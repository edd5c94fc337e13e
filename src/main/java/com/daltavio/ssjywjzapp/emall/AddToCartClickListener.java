/*
 * Adds the goods shown on the detail screen to the shopping cart when the button is clicked. It
 * reads all of its state from the detail activity reached through the adapter: login flag and
 * info, stock, remaining buyable count and the goods fields. Only when the user is logged in,
 * stock is above 0 and the buyable count is above 0 does it call the app service. On success it
 * stores the returned cart id in shared preferences, records the goods locally through
 * ShoppingCartBiz and opens ShoppingCartActivity. Every other case shows a toast and stays on the
 * page.
 */
package com.daltavio.ssjywjzapp.emall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.emall.shoppingcart.biz.ShoppingCartBiz;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

import org.json.JSONException;
import org.json.JSONObject;

class AddToCartClickListener implements View.OnClickListener {

    /**
     * 加入购物车，appService中加入购物车的最后一个参数为 ParamDesc
     */
    final GoodsSpecificActivity.GoodsTabAdapter adapter;

    AddToCartClickListener(GoodsSpecificActivity.GoodsTabAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Always passed as an empty string, so the server call never receives a parameter
        // description from this listener.
        String ParamDesc = "";
        ServiceStatus service_status;
        //============已登录 ===============
        if (adapter.activity.isLogin) {
            //加入登录时的Id
            String UserId = adapter.activity.loginInfo.getId();
            // Stock is checked before the buyable count, so a goods item with stock 0 shows
            // soldOutTip even if its buyable count is also 0.
            if (adapter.activity.stock > 0) {//库存大于0
                //可购买数量大于0
                if(adapter.activity.canBuyNumber > 0){
                    service_status = adapter.activity.appService.AddGoodsToShoppingCart(UserId, adapter.activity.goodsId, ParamDesc);
                    // Only a negative status is treated as failure; a status of exactly 0 takes
                    // the success branch.
                    if (service_status.getStatus() < 0) {
                        //停留在当前页面 弹窗提示
                        TastyToaster.showToast(adapter.activity.getApplicationContext(), service_status.getMsg(), 0, 2);
                    } else {
                        //操作成功 获取FullOrderId
                        JSONObject msgJsonObject = service_status.getMsgJsonObject();
                        // If the response lacks "ShoppingCartId", the JSONException is caught,
                        // preferences and the local cart are not updated, and the cart screen is
                        // still opened below.
                        String FullOrderId;
                        try {
                            FullOrderId = msgJsonObject.getString("ShoppingCartId");
                            // Overwrites any earlier cart id under the same key, so only the
                            // latest one returned is kept.
                            SharedPrefs.putString2(adapter.activity.getApplicationContext(), "ShoppingCartId",FullOrderId);
                            //放入购物车
                            ShoppingCartBiz.addGoodToCart(adapter.activity.goodsId,"1");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached on every non-negative status, whether or not the cart id was
                        // read above.
                        Intent intent = new Intent(adapter.activity, ShoppingCartActivity.class);

                        // Bundle keys are read by ShoppingCartActivity under these exact names, so
                        // renaming one here breaks that screen.
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", adapter.activity.goodsId);
                        bundle.putString("userId", UserId);
                        bundle.putString("goodsName", adapter.activity.goodsName);/*商品名称*/
                        bundle.putString("goodsDes", adapter.activity.goodsDes);
                        bundle.putString("goodsPrice", adapter.activity.goodsPrice);
                        bundle.putString("goodsScore", adapter.activity.goodsScore);
                        bundle.putString("goodsStock", adapter.activity.goodsStock);
                        bundle.putString("goodsDayLimitNumber", adapter.activity.dayLimitNumber);
                        bundle.putString("goodsSellerInfo", adapter.activity.sellerInfo);

                        bundle.putString("graphicDetails", adapter.activity.graphicDetailsUrl);/*详情*/
                        intent.putExtras(bundle);
                        adapter.activity.startActivity(intent);

                    }
                }else {
                    // Reached when stock is positive but canBuyNumber is 0 or below, for example a
                    // daily limit already used up.
                    TastyToaster.showToast(adapter.activity,adapter.activity.soldOutToday,0,2);
                }

            } else {
                //停留当前界面 弹窗提示
                TastyToaster.showToast(adapter.activity,adapter.activity.soldOutTip,0,2);
            }
        //============未登录===============
        } else {
            //停留当前界面 弹窗提示
            TastyToaster.showToast(adapter.activity, "请先登录再购买！", 0, 2);
        }
    }
}

/*
 * Handles a tap on a home banner. It takes the tapped banner's id, asks the service for the goods
 * behind it, and opens GoodsSpecificActivity with that goods' fields. The activity is reached
 * through SetBannerAdapterRunnable and GoodsBigNewsLoader, so bannerList, appService and
 * goodsInfoList must already be filled. Seller info and graphic details are copied from the
 * matching loaded goods entry.
 */
package com.daltavio.ssjywjzapp.emall;

import android.content.Intent;
import android.os.Bundle;

import com.jude.rollviewpager.OnItemClickListener;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BannerClickListener implements OnItemClickListener {
    final SetBannerAdapterRunnable parent;

    BannerClickListener(SetBannerAdapterRunnable brunableArg) {
        parent = brunableArg;
    }

    @Override
    public void onItemClick(int position) {
        // The pager position indexes bannerList directly, so the banners must be shown in the
        // order of that list.
        String bignewsId	 = parent.parent.activity.bannerList.get(position).getId();


        ServiceStatus status =parent.parent.activity.appService.GetGoods(bignewsId);
        // A status of zero or below counts as failure here, and only the service message is shown.
        if (status.getStatus()<=0)
        {
            ToastUtil.getInstance().show(status.getMsg());
        }else
        {
            JSONArray goodsList = status.getMsgJsonArray();
            if (goodsList != null)
            {
                try
                {
                    // The goods object is read from index 1 of the reply array; a missing key
                    // throws JSONException and the screen is not opened.
                    JSONObject oneGoods = (JSONObject) goodsList.get(1);
                    String goodsId = oneGoods.getString("Id");
                    String goodsName = oneGoods.getString("Name");
                    String goodsDes = oneGoods.getString("GoodsInfo");
                    String goodsPrice = oneGoods.getString("Price");
                    String goodsScore = oneGoods.getString("Score");
                    String goodsStock = oneGoods.getString("Stock");
                    // DayLimitNumber is read as an int and turned back into text, so every bundle
                    // value is a String.
                    String goodsDayLimitNumber = String.valueOf(oneGoods.getInt("DayLimitNumber"));
                    String goodsSellerInfo="";
                    String goodsGraphicDetails=null;
                    //查询列表页中的商家信息与详情
                    for (int i=0;i<parent.parent.activity.goodsInfoList.size();i++)
                    {
                        // The loop does not stop at a match, so with duplicate ids the last
                        // matching entry wins. With no match, seller info stays empty and graphic
                        // details stay null.
                        if (goodsId.equals(parent.parent.activity.goodsInfoList.get(i).getId()))
                        {
                            // An empty seller text keeps the earlier value instead of overwriting
                            // it.
                            goodsSellerInfo = parent.parent.activity.goodsInfoList.get(i).getSellerInfo().isEmpty()?goodsSellerInfo:parent.parent.activity.goodsInfoList.get(i).getSellerInfo();
                            goodsGraphicDetails = parent.parent.activity.goodsInfoList.get(i).getGraphicDetails();
                        }
                    }

                    Intent intent = new Intent(parent.parent.activity,GoodsSpecificActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId",goodsId );
                    bundle.putString("goodsName",goodsName );
                    bundle.putString("goodsDes",goodsDes );
                    bundle.putString("goodsPrice",goodsPrice );
                    bundle.putString("goodsScore",goodsScore );
                    bundle.putString("goodsStock",goodsStock );
                    bundle.putString("goodsDayLimitNumber",goodsDayLimitNumber );
                    bundle.putString("goodsSellerInfo",goodsSellerInfo);
                    bundle.putString("graphicDetails",goodsGraphicDetails);
                    intent .putExtras(bundle);
                    parent.parent.activity.startActivity(intent);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

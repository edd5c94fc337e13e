/*
 * Worker-thread loader for the home banners. It creates the activity's service object, fetches
 * banner data, parses it with Gson, and fills bannerList together with the parallel bannerUrls and
 * otherUrls lists. A negative status posts ShowErrorRunnable; otherwise SetBannerAdapterRunnable
 * installs the pager adapter. BannerClickListener later uses the appService created here, so this
 * must run before any banner tap.
 */
package com.daltavio.ssjywjzapp.emall;

import com.google.gson.Gson;
import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.bean.GoodsTopPic;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class GoodsBigNewsLoader implements Runnable {

    final ExchangeIndexActivity activity;

    GoodsBigNewsLoader(ExchangeIndexActivity activityArg) {
        activity = activityArg;
    }

    @Override
    public void run() {
        activity.appService =new WXAppService();
        ServiceStatus goodsBigNewsStatus =activity.appService.GetGoodsBignews();
        // Only negative statuses fail; a zero status still goes on to parsing.
        if (goodsBigNewsStatus.getStatus().intValue() < 0) {
            activity.runOnUiThread(new ShowErrorRunnable(GoodsBigNewsLoader.this, goodsBigNewsStatus));
        }else
        {
            JSONObject goodsBigNewsJson = goodsBigNewsStatus.getMsgJsonObject();
            Gson gson = new Gson();
            GoodsTopPic bannerJavaBean = gson.fromJson(String.valueOf(goodsBigNewsJson), GoodsTopPic.class);
            if(bannerJavaBean!=null)
            {
                activity.bannerList.clear();//清除数据

                List<GoodsTopPic.ListBean> picList = new ArrayList<>();
                picList = bannerJavaBean.getList();
                activity.bannerList.addAll(picList);// 添加数据
            }

            if (activity.bannerList!=null)
            {
                for (int i=0;i<activity.bannerList.size();i++)
                {
                    String pic = activity.bannerList.get(i).getBignewsPic();
                    // Each image URL is the fixed Dict.AppCenterStringUrl prefix plus the relative
                    // picture path from the reply.
                    activity.bannerUrls.add(Dict.AppCenterStringUrl+pic);//URLs
                    activity.otherUrls.add(activity.bannerList.get(i).getId());
                }
                activity.runOnUiThread(new SetBannerAdapterRunnable(GoodsBigNewsLoader.this));
            }
        }
    }
}

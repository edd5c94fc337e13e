/*
 * Background job that fetches one grade tab's article list and hands the result to the UI thread.
 * It queries the service with the user name, artType and the grade id at this tab's position. It
 * then posts either an error toast or an ArticleListBinder carrying a new adapter. The status is
 * kept in the activity's shared serviceStatus field, which ErrorToastRunnable reads when it runs.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.helper.JsonUtil;

import java.util.ArrayList;
import java.util.Map;

class ArticleListLoader implements Runnable {
    final ArticlesGradeActivity.GradeTabPagerAdapter loader;
    final int position;
    final View view;

    ArticleListLoader(ArticlesGradeActivity.GradeTabPagerAdapter loader, int position, View view) {
        this.loader = loader;
        this.position = position;
        this.view = view;
    }


    @Override
    public void run() {
        // Each run creates a new service and replaces the activity's shared instance.
        loader.activity.appService = new WXAppService();
        loader.activity.serviceStatus = loader.activity.appService.GetInformationDeliveryList(loader.activity.loginInfo.getUsername(), loader.activity.artType, loader.activity.gradeIds.get(position));
        // Only a negative status counts as failure; zero and positive statuses take the list path.
        if (loader.activity.serviceStatus.getStatus() < 0) {
            loader.activity.runOnUiThread(new ErrorToastRunnable(this));
        } else {
            ArrayList<Map<String, Object>> listItems = JsonUtil.toMapList(loader.activity.serviceStatus.getMsgJsonArray());
            // ArticleListAdapter is an inner class of the activity, so it is created through
            // loader.activity.new.
            final ArticlesGradeActivity.ArticleListAdapter listItemAdapter = loader.activity.new ArticleListAdapter(
                    loader.activity.getApplicationContext(),
                    listItems,
                    R.layout.wx_article_list_item,
                    new String[]{"InfoDescription", "PicPath", "StartTime", "Id", "InfoTitle"},
                    new int[]{R.id.wxart_item_des, R.id.wxart_item_pic, R.id.wxart_item_time}
            );
            // View changes must happen on the UI thread, so the adapter and rows are handed over
            // there.
            loader.activity.runOnUiThread(new ArticleListBinder(this, listItemAdapter, listItems));

        }
    }
}

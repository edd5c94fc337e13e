/*
 * Shares an article from ArticleDisActivity. A logged-out user is sent to login. Otherwise the
 * article's details are fetched, kept in infoJson and passed to ShareHelper, with a share link
 * built from Dict.AppCenterStringUrl and the article id.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.utils.ShareHelper;

import org.json.JSONException;

class ShareClickListener implements View.OnClickListener {
    final ArticleDisActivity activity;
    final String articleId;
    ShareClickListener(ArticleDisActivity activity,String articleId){
        this.activity = activity;
        this.articleId = articleId;
    }

    @Override
    public void onClick(View v) {
        if(!activity.loginInfo.isLogin()){
            activity.startActivity(new Intent(activity,LoginActivity.class));
            Toast.makeText(activity.getApplicationContext(), "只有先登录才能参与点赞并获得学分！", Toast.LENGTH_LONG).show();
        }else{
            try {
                // 分享
                ShareHelper shareHelper = new ShareHelper(activity.getApplication());
                // 获取信息内容
                ServiceStatus status = activity.appService.GetInformationDelivery(articleId);
                // A status of 0 or below means the fetch failed; its message is toasted and
                // nothing is shared.
                if(status.getStatus() <= 0){
                    Toast.makeText(activity.getApplicationContext(),status.getMsg(),Toast.LENGTH_LONG).show();
                }else{
                    activity.infoJson = status.getMsgJsonObject();
                    String picStr = activity.infoJson.getString("PicPath");
                    // A non-empty PicPath gets AppCenterStringUrl put in front of it; an empty one
                    // is passed on unchanged.
                    if(picStr!=null && !picStr.equals("")){
                        picStr = Dict.AppCenterStringUrl +activity.infoJson.getString("PicPath");
                    }
                    // The share description is always an empty string here, and the link points at
                    // InfoContentShow with ShowType=InfoContent for this articleId.
                    shareHelper.share(activity.infoJson.getString("InfoTitle"),articleId, Dict.AppCenterStringUrl +"/Information/InfoContentShow?infoId="+articleId+"&ShowType=InfoContent","",picStr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}

/*
 * Handles the share button. A user who is not logged in is sent to login. Otherwise it downloads
 * the HTML at shareUrl, picks an image and a summary, and passes the title, URL, summary and image
 * to ShareHelper. Download and extraction errors are only printed, so sharing continues with an
 * empty body and the default logo.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.helper.HtmlUtil;
import com.daltavio.ssjywjzapp.utils.ShareHelper;

import java.util.List;

class ShareClickListener2 implements View.OnClickListener {
    final WxLessonActivity activity;

    ShareClickListener2(WxLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.loginInfo.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            Toast.makeText(activity.getApplicationContext(), "只有先登录才能参与点赞并获得积分！", Toast.LENGTH_LONG).show();
        } else {
            ShareHelper shareHelper = new ShareHelper(activity.getApplication());
            String body = "";
            try {
                body = HtmlUtil.downloadText(activity.shareUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The site logo is the fallback whenever fewer than two image URLs are found.
            String defaultImage = Dict.WebUrl + "/logo.png";
            String imageUrl = defaultImage;
            //查找图片列表
            List<String> imageUrls = null;
            try {
                imageUrls = HtmlUtil.extractImageUrls(body);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //取列表中的第二项作为代表图片
            if (imageUrls != null && imageUrls.size() >= 2) {
                imageUrl = activity.shareUrl.substring(0, activity.shareUrl.substring(8).indexOf("/") + 8) + imageUrls.get(1);
            }
            //从内容中提取摘要
            String summary = HtmlUtil.extractDescription(body);
            //调用分享程序
            shareHelper.share(activity.lessonTitle, "", activity.shareUrl, summary, imageUrl);
        }



    }
}

/*
 * Opens ShareSDK's one-key share dialog for an item. share trims the title and content, stores
 * them in static fields, and configures an OnekeyShare with a ShareCallback. The application, id
 * and URL are static so the callback can read them later, and creating a new instance replaces the
 * stored application for every user of this class.
 */
package com.daltavio.ssjywjzapp.utils;

import android.app.Application;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.R;

/**
 * 分享助手类
 */

public class ShareHelper {

    private static String shareTitle, shareText, shareImageUrl;
    static String shareId, shareUrl1;
    static Application app;


    public ShareHelper(Application app){
        this.app = app;
    }


    public void share(String title, String id, String url, String content, String imageUrl) {


        // A title over 30 chars keeps its first 29, and content over 40 keeps 36 plus "...", e.g.
        // a 50-char text becomes 39 chars; both must be non-null, since length() is called on
        // them.
        if (title.length() > 30) title = title.substring(0, 29);
        if (content.length() > 40) content = content.substring(0, 36) + "...";

        shareTitle = title;
        shareText = content;
        shareId = id;
        shareUrl1 = url;
        shareImageUrl = imageUrl;

        // Sets up the SDK on every call, before the dialog is built.
        ShareSDK.initSDK(app);
        OnekeyShare oks = new OnekeyShare();

        oks.setCallback(new ShareCallback(this));

        oks.disableSSOWhenAuthorize();

        // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
        oks.setTitle(shareTitle);
        // titleUrl是标题的网络链接，QQ和QQ空间等使用
        oks.setTitleUrl(shareUrl1);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(shareText.equals("") ? shareTitle : shareText);
        oks.setImageUrl(shareImageUrl);
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(shareUrl1);
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(app.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(Dict.WebUrl);

        // 启动分享GUI
        oks.show(app);


    }

}

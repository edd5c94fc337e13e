/*
 * Receives ShareSDK share results. On completion it maps the platform used into a source code
 * string and sends it, with the share id, share URL and logged-in username, to the integral
 * service; the returned message is then shown in a long toast. Errors and cancellations are only
 * logged. It reads the static fields that ShareHelper.share sets, so share must run first, and the
 * callback sees whatever the latest call stored.
 */
package com.daltavio.ssjywjzapp.utils;

import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hyphenate.easeui.common.WXLoginInfo;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;

import java.util.HashMap;

/**
 * 第三方平台SDK回调函数
 */

class ShareCallback implements PlatformActionListener {
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Only logs; the user is shown nothing.
        Log.e("", throwable.toString());
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        WXAppService wxAppService = new WXAppService();
        WXLoginInfo wxLoginInfo = new WXLoginInfo(ShareHelper.app);
        // Each check fetches the platform instance by name and compares it with equals; if none of
        // the six match, this stays null and null is sent on.
        String sourceID = null;
        // QQ平台
        if (platform.equals(ShareSDK.getPlatform(ShareHelper.app, QQ.NAME))) {
            sourceID = "12";
        }
        // 微信好友平台
        else if (platform.equals(ShareSDK.getPlatform(ShareHelper.app, Wechat.NAME))) {
            sourceID = "14";
        }
        // 微信朋友圈平台
        else if (platform.equals(ShareSDK.getPlatform(ShareHelper.app, WechatMoments.NAME))) {
            sourceID = "13";
        }
        // 微信收藏
        else if (platform.equals(ShareSDK.getPlatform(ShareHelper.app, WechatFavorite.NAME))) {
            sourceID = "31";
        }
        // 新浪微博
        else if (platform.equals(ShareSDK.getPlatform(ShareHelper.app, SinaWeibo.NAME))) {
            sourceID = "15";
        }
        // Qzone
        else if (platform.equals(ShareSDK.getPlatform(ShareHelper.app, QZone.NAME))) {
            sourceID = "11";
        }

        ServiceStatus status = wxAppService.ShareIntegral(ShareHelper.shareId, ShareHelper.shareUrl1, sourceID, wxLoginInfo.getUsername());
        // The service's message is shown whatever the status is.
        Toast toast1 = Toast.makeText(ShareHelper.app,status.getMsg(), Toast.LENGTH_LONG);
        toast1.show();
        if (status.getStatus() < 0) {
        }
    }



    @Override
    public void onCancel(Platform platform, int i) {
        Log.e("", platform.toString());
    }
    final ShareHelper owner;

    ShareCallback(ShareHelper helper) {
        owner = helper;
    }
}

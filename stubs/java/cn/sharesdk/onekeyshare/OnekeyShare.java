/** Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare, MobTech, not served). */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The one-call share. The real one lets the user pick a platform in its own screen and shares
 * there; the share clients (WeChat first) cannot be had, so show() shares to WeChat, which reports
 * onError to the callback as the real SDK does when the client app is not installed.
 */
public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private PlatformActionListener callback;
    private boolean ssoDisabled;
    private String titleUrl;
    private String site;
    private String siteUrl;

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    /**
     * This stub keeps the value but never passes it on, whereas OnekeyShare uses it as the title
     * link of QQ and QZone shares.
     */
    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void show(Context context) {
        Platform platform = ShareSDK.getPlatform(context, Wechat.NAME);
        platform.setPlatformActionListener(callback);
        platform.SSOSetting(ssoDisabled);
        platform.share(params);
    }
}

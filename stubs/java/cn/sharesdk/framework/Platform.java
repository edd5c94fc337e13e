/** Stand-in for ShareSDK's Platform (cn.sharesdk.framework, MobTech, not served). */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One share / sign-in target (WeChat, QQ, Weibo ...), named by its NAME. Its actions need the
 * target's app and MobTech's servers, which cannot be had: like the real SDK when the client app is
 * not installed, showUser and share report onError to the listener, on the main thread, with no
 * network.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(Context context, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** True once a user has authorized this platform; none can here. */
    public boolean isValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub the flag is only stored. In ShareSDK, true turns off sign-in through the client
     * app, so authorization goes through a web page instead.
     */
    public void SSOSetting(boolean disabled) {
        this.ssoDisabled = disabled;
    }

    /** Asks for the signed-in user's profile: fails, the client app is not available. */
    public void showUser(String account) {
        reportUnavailable(ACTION_USER_INFOR);
    }

    /** Shares params: fails, the client app is not available. */
    public void share(ShareParams params) {
        reportUnavailable(ACTION_SHARE);
    }

    void reportUnavailable(final int action) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(Platform.this, action,
                        new IllegalStateException(name + "ClientNotExistException"));
            }
        });
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Platform && name.equals(((Platform) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Platform[" + name + "]";
    }

    /** What to share: title, text, page URL, image URL and share type. */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}

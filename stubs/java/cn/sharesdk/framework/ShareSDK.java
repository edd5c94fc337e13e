/** Stand-in for ShareSDK's ShareSDK (cn.sharesdk.framework, MobTech, not served). */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one Platform per name between initSDK and stopSDK.
 */
public final class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    private static Context appContext;

    private ShareSDK() {
    }

    public static synchronized void initSDK(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized void stopSDK(Context context) {
        platforms.clear();
    }

    public static Platform getPlatform(String name) {
        return getPlatform(appContext, name);
    }

    public static synchronized Platform getPlatform(Context context, String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            // Any name yields a plain Platform here, unlike ShareSDK, which returns its registered
            // subclass such as Wechat.
            platform = new Platform(context, name);
            platforms.put(name, platform);
        }
        return platform;
    }
}

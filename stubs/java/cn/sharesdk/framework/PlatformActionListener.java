/** Stand-in for ShareSDK's PlatformActionListener (cn.sharesdk.framework, MobTech, not served). */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * The outcome of a platform action (share, user info), reported on the main thread.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}

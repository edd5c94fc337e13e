/** Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework, MobTech, not served). */
package cn.sharesdk.framework;

/**
 * The account a platform was authorized with. No authorization can succeed here, so it stays empty.
 */
public class PlatformDb {
    private String userId = "";
    private String userName = "";

    PlatformDb() {
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}

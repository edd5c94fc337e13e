/** Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize, not served). */
package com.umeng.socialize.bean;

/**
 * The share targets the app offers. toString() gives the constant's name ("QQ", "WEIXIN_CIRCLE"
 * ...), which the callers switch on.
 */
public enum SHARE_MEDIA {
    /**
     * Only five targets here; Umeng's enum lists many more platforms.
     */
    SINA,
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}

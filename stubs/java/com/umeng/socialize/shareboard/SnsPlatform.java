/** Stand-in for Umeng share's SnsPlatform (com.umeng.socialize, not served). */
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The share board entry the user picked, handed to ShareBoardlistener.onclick.
 */
public class SnsPlatform {
    private final SHARE_MEDIA platform;
    private final String showWord;

    public SnsPlatform(SHARE_MEDIA platform, String showWord) {
        this.platform = platform;
        this.showWord = showWord;
    }
}

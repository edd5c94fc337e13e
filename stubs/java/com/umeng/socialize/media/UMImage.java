/** Stand-in for Umeng share's UMImage (com.umeng.socialize, not served). */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image, given by URL, attached to a share.
 */
public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}

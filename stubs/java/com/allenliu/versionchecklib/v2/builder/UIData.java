/** Stand-in for CheckVersionLib's UIData (com.allenliu.versionchecklib, not served). */
package com.allenliu.versionchecklib.v2.builder;

/**
 * The update offered: dialog title, text and the APK's URL.
 */
public class UIData {
    private String title;
    private String content;
    private String downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    String getDownloadUrl() {
        return downloadUrl;
    }
}

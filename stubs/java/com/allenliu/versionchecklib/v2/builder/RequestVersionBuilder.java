/**
 * Stand-in for CheckVersionLib's RequestVersionBuilder (com.allenliu.versionchecklib, not served).
 */
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

/**
 * Which URL answers the version question and who reads the answer. The request itself runs in
 * DownloadBuilder.executeMission.
 */
public class RequestVersionBuilder {
    String requestUrl;
    RequestVersionListener listener;

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        this.listener = listener;
        return new DownloadBuilder(this);
    }
}

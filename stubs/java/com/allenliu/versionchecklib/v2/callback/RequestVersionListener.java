/**
 * Stand-in for CheckVersionLib's RequestVersionListener (com.allenliu.versionchecklib, not served).
 */
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Gets the version URL's answer and returns what to show, or null when there is no update; or is
 * told that the request failed. Called on the main thread.
 */
public interface RequestVersionListener {
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}

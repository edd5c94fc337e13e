/*
 * Stores every page title the lesson WebView reports in activity.lessonTitle. ShareClickListener2
 * uses that value as the share title.
 */
package com.daltavio.ssjywjzapp.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LessonChromeClient extends WebChromeClient {
    final WxLessonActivity activity;

    LessonChromeClient(WxLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.lessonTitle = title;
    }

}

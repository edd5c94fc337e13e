/*
 * Back button for the lesson WebView. The activity finishes when the view has no URL or is at the
 * start page pageUrl. Otherwise it steps back in history and sets the share title and URL from the
 * page's address.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WxLessonActivity activity;

    BackClickListener(WxLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.getUrl() != null) {
            // This is exact string equality, so any other address, even one that differs only by a
            // trailing slash, counts as a deeper page.
            if (activity.pageUrl.equals(activity.webView.getUrl())) {
                activity.finish();
            } else {
                activity.webView.goBack();
                // Uses the same /text/ or /image/ test as LessonWebViewClient to mark shareable
                // pages.
                if ((activity.webView.getUrl().indexOf("/text/") > -1) || (activity.webView.getUrl().indexOf("/image/") > -1)) {
                    activity.lessonTitle = "分享";
                    activity.shareUrl = activity.webView.getUrl();
                    activity.topBar.getRight().setVisibility(View.VISIBLE);
                } else {
                    activity.topBar.getRight().setVisibility(View.GONE);
                }

            }
            activity.topBar.getRight().setVisibility(View.GONE);
            activity.likeButton.setVisibility(View.GONE);
        } else {
            activity.finish();
        }

    }
}

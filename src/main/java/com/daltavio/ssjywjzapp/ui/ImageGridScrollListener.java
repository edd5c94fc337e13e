/*
 * Pauses the image loader during a fling and resumes it as soon as the scroll state is anything
 * else, such as idle or touch scrolling.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.AbsListView;

import com.daltavio.ssjywjzapp.video.util.VideoPlaybackUtils;

class ImageGridScrollListener implements AbsListView.OnScrollListener {
    final ImageGridFragment fragment;
    ImageGridScrollListener(ImageGridFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 暂停加载图片
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            // The pause is applied only when hasHoneycomb reports false; on other releases a fling
            // leaves the loader running, and the resume call still runs afterwards.
            if (!VideoPlaybackUtils.hasHoneycomb()) {
                fragment.imageLoader.setPauseWork(true);
            }
        } else {
            fragment.imageLoader.setPauseWork(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}

/*
 * Sizes the image grid's cells once the GridView has a real width, then unregisters itself so the
 * sizing is done only once.
 */
package com.daltavio.ssjywjzapp.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.GridView;

import com.daltavio.ssjywjzapp.video.util.VideoPlaybackUtils;

class ImageGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ImageGridFragment fragment;
    final GridView gridView;
    ImageGridLayoutListener(ImageGridFragment fragment,GridView view){
        this.fragment = fragment;
        this.gridView = view;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onGlobalLayout() {
        // Example: width 720, imageSize 100 and spacing 20 give 720 / 120 = 6 columns, and then a
        // column width of 720 / 6 - 20 = 100.
        final int numColumns = (int) Math.floor(gridView.getWidth() / (fragment.imageSize + fragment.spacing));
        // While the width is still 0 no column fits, so the listener stays registered and tries
        // again on the next layout pass.
        if (numColumns > 0) {
            final int columnWidth = (gridView.getWidth() / numColumns) - fragment.spacing;
            fragment.adapter.setItemSize(columnWidth);

            // removeOnGlobalLayoutListener only exists from Jelly Bean on; older releases only
            // offer removeGlobalOnLayoutListener.
            if (VideoPlaybackUtils.hasJellyBean()) {
                gridView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
            } else {
                gridView.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
            }
        }
    }
}

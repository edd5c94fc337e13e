/*
 * Loads the next page of goods into the exchange index list unless a refresh is running. A
 * non-null page is appended and loading is marked complete. A null page shows a toast and ends
 * load-more. Swipe-to-refresh is re-enabled at the end on every path.
 */
package com.daltavio.ssjywjzapp.emall;

import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class LoadMoreRunnable implements Runnable {

    final ExchangeIndexActivity activity;

    LoadMoreRunnable(ExchangeIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isRefreshing) {
            List moreInfo = new ArrayList<>();
            // Passes activity.currentPage unchanged; this run never increments it, so advancing
            // the page must happen elsewhere.
            moreInfo = activity.fetchGoodsPage(activity.currentPage);
            //判断更多数据是否为空
            if (moreInfo!=null) {
                activity.goodsAdapter.addData((Collection) moreInfo);//把更多的数据设置进recycleView
                activity.goodsAdapter.loadMoreComplete();
            } else {//若是最后一页数据或者没有数据则显示已经加载完毕
                ToastUtil.getInstance().show("没有更多内容了！");
                activity.isLoading = true;
                activity.goodsAdapter.loadMoreEnd(activity.isLoading);
            }
        } else {
            // While refreshing, the load is abandoned and reported to the adapter as a failure.
            activity.isRefreshing = true;
            activity.goodsAdapter.loadMoreFail();
        }

        activity.swipeRefreshLayout.setEnabled(true);
    }
}

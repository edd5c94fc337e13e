/*
 * Paged list of the user's cash-back items with pull-to-refresh and load-more. ToCashListLoader
 * runs on a new thread, while ToCashListRefresher and ToCashListLoadMore are posted to run after
 * refreshDelayMs. fetchPage keeps the paging state in pageIndex, lastPageSize and noMoreData. The
 * first load runs only with a network and a logged-in user, and onRefresh treats a still-null
 * adapter as nothing loaded and only stops the spinner.
 */
package com.daltavio.ssjywjzapp.action;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.hyphenate.util.NetUtils;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.ToCashItemAdapter;
import com.daltavio.ssjywjzapp.bean.CanCashBackList;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;
import com.daltavio.ssjywjzapp.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ToCashListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.e {


    SwipeRefreshLayout swipeLayout;
    RecyclerView listView;
    WXAppService wxAppService;
    ToCashItemAdapter adapter;
    private String userId;
    private boolean isLoggedIn;
    List<CanCashBackList.ListBean> cashList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; fetchPage advances it after each page it parses.
     */
    int pageIndex = 1;
    boolean noMoreData = false;
    /**
     * Item count of the last page parsed, not a running total.
     */
    int lastPageSize = 0;
    boolean loadingMore = false;

    /**
     * Delay before both the refresh and the load-more runnables run.
     */
    private int refreshDelayMs = 1500;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_cash_list);
        initViews();
    }

    private void initViews() {

        WxTop wxTop = new WxTop(this);
        TextView titleView = wxTop.getTitle();
        titleView.setText("活动提现");
        TextView exitView = wxTop.getRight();
        exitView.setVisibility(View.GONE);

        loadLoginInfo();

        swipeLayout = findViewById(R.id.tocash_swipeLayout);
        listView = findViewById(R.id.tocash_list);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(0x2f,0xdf,0xbd));

        listView.setLayoutManager(new LinearLayoutManager(this));

        // Offline, nothing loads and no message is shown.
        if(NetUtils.hasNetwork(this))
        {
            if(!isLoggedIn)
            {
                ToastUtil.getInstance().show("您还没有登录");
            }
            else
            {
                loadData();
            }
        }
    }

    private void loadLoginInfo() {
        WXLoginInfo wxLoginInfo = new WXLoginInfo();
        userId = wxLoginInfo.getId();
        isLoggedIn = wxLoginInfo.isLogin();
    }


    private void loadData() {

        new Thread(new ToCashListLoader(this)).start();

    }

    /**
     * Loads one page of 10 items. On success pageIndex advances and lastPageSize records the item
     * count. noMoreData is always set to false here. On failure an empty list is returned and the
     * page state is unchanged.
     */
    final List<CanCashBackList.ListBean> fetchPage(final int pageIndexToLoad)
    {
        List<CanCashBackList.ListBean> newCashList = new ArrayList<>();

        // Requests 10 items per page; wxAppService must be non-null by the time this runs.
        ServiceStatus status = wxAppService.GetLyActivityUserCashList(userId, pageIndexToLoad, 10);
        if (status.getStatus() == 1) {
            if (status.getStatus() == 1) {
                JSONObject msgJsonObject = status.getMsgJsonObject();
                Gson gson = new Gson();
                CanCashBackList canCashBackList = gson.fromJson(String.valueOf(msgJsonObject), CanCashBackList.class);
                if (canCashBackList != null)
                {
                    // A parsed body without a list returns null here, not the empty list.
                    newCashList = canCashBackList.getList();
                    if(newCashList!=null)
                    {
                        int itemsInPageCount = newCashList.size();
                        // E.g. loading page 1 with 10 items sets lastPageSize to 10 and pageIndex
                        // to 2; a page of 4 items sets lastPageSize to 4.
                        lastPageSize = itemsInPageCount;
                        pageIndex++;
                        noMoreData = false;
                    }

                }
            }

        }

        return  newCashList;
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Nothing loaded yet (not logged in or offline), so there is nothing to refresh.
        if (adapter == null) {
            swipeLayout.setRefreshing(false);
            return;
        }
        adapter.b(false);
        // The Handler is made on the calling thread, so the refresher runs there after 1500 ms.
        new Handler().postDelayed(new ToCashListRefresher(this), refreshDelayMs);
    }

    /**
     * 继续加载
     */
    @Override
    public void a() {
        // Pull-to-refresh is disabled while a load-more is pending.
        swipeLayout.setEnabled(false);
        // Posted to the list view, so it runs on the UI thread after refreshDelayMs.
        listView.postDelayed(new ToCashListLoadMore(this), refreshDelayMs);
    }

    private void back() {
        this.finish();
    }

}

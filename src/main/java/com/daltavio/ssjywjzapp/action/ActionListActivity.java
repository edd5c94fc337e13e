/*
 * Lists events ten per page in a RecyclerView, with pull-to-refresh and load-more paging.
 * loadActivities fetches the current page on a background thread, builds a new adapter over it and
 * attaches it on the UI thread; tapping an item packs its fields into extras and opens
 * ActionDesActivity. fetchActivityPage asks the service and, when the status is 1, parses the JSON
 * with Gson, advances pageIndex and records lastLoadCount. onLoadMoreRequested uses lastLoadCount
 * to decide when the last page was reached. pageIndex, lastLoadCount and list are shared by the
 * background threads and the UI thread.
 */
package com.daltavio.ssjywjzapp.action;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.ActionItemAdapter;
import com.daltavio.ssjywjzapp.bean.ActionList;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActionListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    SwipeRefreshLayout swipeLayout;
    RecyclerView recyclerView;
    private WXAppService appService;
    /**
     * Replaced by each loadActivities and appended to by load-more; item clicks read positions
     * from this field, so it must hold what the adapter shows.
     */
    List<ActionList.ListBean> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_list);
        initViews();
    }
    /**
     * Null until the first load finishes, and it stays null when the app is offline at start;
     * onRefresh checks for this.
     */
    ActionItemAdapter adapter;
    private void initViews() {
        WxTop wxTop = new WxTop(this);
        wxTop.getTitle().setText("孩子去哪儿");
        wxTop.getRight().setVisibility (View.GONE);
        swipeLayout = findViewById(R.id.swipeLayout);
        recyclerView = findViewById(R.id.rv_list);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Offline, nothing is requested and appService stays null.
        if(NetworkUtils.isConnected()){
            appService = new WXAppService();
            loadActivities();
        }
    }

    /**
     * 请求活动列表
     */
    private void loadActivities() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the current pageIndex, which a successful fetch advances: the first call
                // asks for page 1 and leaves pageIndex at 2.
                list = fetchActivityPage(pageIndex);
                adapter = new ActionItemAdapter(ActionListActivity.this,list);
                adapter.a(ActionListActivity.this);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                        Bundle extras = new Bundle();
                        extras.putString("showPageUrl", list.get(position).getShowPageUrl());
                        extras.putString("id", list.get(position).getId());
                        extras.putString("title", list.get(position).getGoodsName());
                        extras.putString("titlePic", list.get(position).getTitlePic());
                        // The value of getGoodsUrl is cast, so it must be a String or null.
                        extras.putString("url", (String) list.get(position).getGoodsUrl());
                        extras.putString("contract", list.get(position).getExchangeRules());
                        // Numeric fields go out as text with +"", so 0 becomes "0", which
                        // ActionDesActivity compares with equals.
                        extras.putString("isEnroll", list.get(position).getIsEnroll()+"");
                        extras.putString("recommendCodeTips", list.get(position).getRecommendCodeTips());
                        extras.putString("isRequireRecommendCode", list.get(position).getIsRequireRecommendCode()+"");
                        extras.putString("isCash", list.get(position).getIsCash()+"");
                        extras.putString("buyTips", list.get(position).getBuyTips());
                        Intent intent = new Intent(ActionListActivity.this, ActionDesActivity.class);
                        intent.putExtras(extras);
                        startActivity(intent);

                    }
                });
                // views may only be touched on the main thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each load replaces the whole adapter, so a refresh shows only the newly
                        // fetched first page.
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        }).start();
    }
    /**
     * 获取此页的活动列表
     * @param page 页码
     */
    public List<ActionList.ListBean> fetchActivityPage(int page){
        List<ActionList.ListBean> list = new ArrayList<>();
        // Asks for ten items per page; the fewer-than-10 check in onLoadMoreRequested depends on
        // this size.
        ServiceStatus status = appService.GetActivityList(Dict.QunaerId,page,10);
        if(status.getStatus() == 1){
            if(status.getStatus() == 1){
                JSONObject jsonObject = status.getMsgJsonObject();
                Gson gson = new Gson();
                ActionList listBean = gson.fromJson(String.valueOf(jsonObject), ActionList.class);
                if(listBean != null){
                    list = listBean.getList();
                    if(list != null){
                        // Counters change only on a successful parse, so a failed page keeps
                        // pageIndex and is requested again next time.
                        lastLoadCount = list.size();
                        pageIndex ++;
                        isLoading = false;
                    }
                }
            }
        }
        return list;
    }
    /**
     * 当前加载页
     */
    int pageIndex = 1;
    boolean isLoading = false;
    int lastLoadCount = 0;
    boolean noMoreData = false;

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        // adapter is only created after the first load finishes. A refresh before that, or when
        // offline, just ends the refresh indicator.
        if (adapter == null) {
            swipeLayout.setRefreshing(false);
            return;
        }
        // Load-more is turned off so it can't run while the list is reset.
        adapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // After the delay paging restarts from page 1; the spinner is hidden at once,
                // before the background load finishes.
                pageIndex = 1;
                noMoreData = false;
                loadActivities();
                swipeLayout.setRefreshing(false);
            }
        }, refreshDelay);
    }
    private int refreshDelay = 1500;

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off while a page loads, so the two can't both change pageIndex and
        // list.
        swipeLayout.setEnabled(false);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A page with fewer than ten items marks the end: a third page of 7 sets
                // lastLoadCount to 7, and the next request stops paging. After a full page of 10,
                // one more request is made, which may return 0 and end paging on the following
                // one.
                if(lastLoadCount < 10){
                    adapter.loadMoreEnd();
                    noMoreData = true;
                    swipeLayout.setEnabled(true);
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The network call runs off the UI thread; the list and adapter are only
                        // changed back on the UI thread.
                        final List<ActionList.ListBean> list1 = fetchActivityPage(pageIndex);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null page is skipped, but the adapter is still refreshed.
                                if (list1 != null) {
                                    list.addAll(list1);
                                }
                                adapter.notifyDataSetChanged();
                                isLoading = false;
                            }
                        });
                    }
                }).start();
                // Runs right after the thread starts, before the page arrives.
                adapter.loadMoreComplete();
                swipeLayout.setEnabled(true);
            }
        },refreshDelay);
    }
    private void back() {
        finish();
    }



}

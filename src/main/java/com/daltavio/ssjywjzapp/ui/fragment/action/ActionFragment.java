/*
 * Shows a paged list of actions fetched ten at a time, with pull-to-refresh and load-more when the
 * scroll view reaches its bottom. initViews wires the scroll, app bar and refresh listeners and
 * calls setupAdapter, which requests page 1 and attaches a new ActionAdapter over the shared
 * actions list. Scrolling to the bottom calls loadNextPage, which bumps page and calls
 * requestActionList. The callback appends results to actions and uses the result size to set
 * hasMore. A refresh waits, clears actions, resets page to 1 and rebuilds the adapter.
 */
package com.daltavio.ssjywjzapp.ui.fragment.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.ActionAdapter;
import com.daltavio.ssjywjzapp.base.BaseMainFragment;
import com.daltavio.ssjywjzapp.bean.Action;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.ui.activity.ActionActivity;
import com.daltavio.ssjywjzapp.utils.UserUtils;
import com.daltavio.ssjywjzapp.widget.RecyclerViewDivider;

import e.e.a.e.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class ActionFragment extends BaseMainFragment implements AppBarLayout.OnOffsetChangedListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * A page shorter than this is treated as the last one; for example 10 items keeps loading
     * open, while 7 ends it.
     */
    private static final int PAGE_SIZE = 10;

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private String pageTitle;
    private TextView locationText;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private NestedScrollView scrollView;
    private View rootView2;
    private Context context;

    private RecyclerViewDivider divider;
    private ActionAdapter adapter;

    /**
     * Backing list shared by the adapter and the click handler; it is cleared only in refreshData
     * and appended only in the request callback.
     */
    private ArrayList<Action> actions = new ArrayList<>();
    private int page = 1;
    /**
     * Gate for loadNextPage: it is cleared before each next-page request and set again only when a
     * full page arrives. After a short page or a failed request, scrolling to the bottom loads
     * nothing until a refresh.
     */
    private boolean hasMore = true;
    private boolean noMoreData = false;
    private boolean loading = false;
    /**
     * Milliseconds between the pull gesture and refreshData.
     */
    private int refreshDelay = 1500;

    public static ActionFragment newInstance() {
        Bundle args = new Bundle();
        ActionFragment fragment = new ActionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadNextPage() {
        page++;
        // Cleared first so repeated scroll events at the bottom do not start another request
        // before this one answers.
        hasMore = false;
        View loading = getLayoutInflater().inflate(R.layout.loading_more, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(loading);
        // Turned back on by the scroll and app bar listeners, not by the request callback.
        refreshLayout.setEnabled(false);
        requestActionList(page);

    }

    private void refreshData() {
        // The list is emptied and page reset before setupAdapter requests that page, so page 1 is
        // not appended after the old items.
        actions.clear();
        page = 1;
        setupAdapter(context);
        refreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.fragment_action, container, false);
        context = rootView2.getContext();
        initViews(rootView2);
        return rootView2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during the 1500 ms delay; refreshData turns it back on.
        adapter.setEnableLoadMore(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, refreshDelay);
    }

    private void setupAdapter(Context context) {
        // 在初始化时设置数据源
        requestActionList(page);
        // The request above is sent before this adapter exists; its callback reads the adapter
        // field when it runs, not when the request is made.
        adapter = new ActionAdapter(context, actions);
        adapter.openLoadAnimation(4);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), ActionActivity.class);
                Bundle bundle = new Bundle();
                // position indexes actions directly, which matches because the adapter was built
                // on this same list.
                bundle.putString("uuid", actions.get(position).getUuid());
                bundle.putString("contentUrl", "https://www.portal.example/action/"+actions.get(position).getUuid());
                bundle.putInt("actionData", actions.get(position).getIs_enroll());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // setupAdapter runs again on every refresh, so the divider is created and added only once
        // to keep decorations from stacking.
        if (divider == null) {
            divider = new RecyclerViewDivider(context, ContextCompat.getColor(context,
                    R.color.appBackground), 20);
            recyclerView.addItemDecoration(divider);
        }
        recyclerView.setAdapter(adapter);
    }

    private void initViews(View rootView) {
        scrollView = rootView.findViewById(R.id.action_nestedScrollView);
        refreshLayout = rootView.findViewById(R.id.action_swipeRefresh);
        appBarLayout = rootView.findViewById(R.id.action_appBarLayout);
        recyclerView = rootView.findViewById(R.id.action_recyclerView);
        locationText = rootView.findViewById(R.id.user_location);

        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the NestedScrollView does the scrolling, and its listener
        // below makes the bottom check.
        recyclerView.setNestedScrollingEnabled(false);
        // 设置侦听开始加载下一页
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals child height minus viewport height;
                // for example, 2400 px of content in a 1600 px view fires only at exactly 800.
                if(scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if(hasMore) {
                        loadNextPage();
                    }
                }
            }
        });
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Refresh is allowed only when the scroll view is at its top; the app bar listener
                // also sets this flag, so whichever fires last decides.
                refreshLayout.setEnabled(scrollView.getScrollY() == 0);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if(verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        setupAdapter(context);
    }

    private void requestActionList(final int page) {
        ((e.e.a.n.f_2)((e.e.a.n.f_2)((e.e.a.n.f_2) e.e.a.b_2.f("https://www.portal.example/api/v1/getActionList")
                .tag(this))
                .params("page", page))
                .cacheKey("ActionFragmentAd")
                .cacheMode(b_2.NO_CACHE))
                .execute(new JsonCallback<ApiResponse<List<Action>>>() {
                    @Override
                    public void b(f_2<ApiResponse<List<Action>>> response) {
                        // A short page calls loadMoreEnd and swaps the footer for the no-more
                        // footer. A full page clears all footers, including the loading footer
                        // from loadNextPage, and reopens hasMore.
                        if(((ArrayList)response.a().data).size() < PAGE_SIZE) {
                            noMoreData = true;
                            hasMore = false;
                            adapter.loadMoreEnd(noMoreData);
                            adapter.removeAllFooterView();
                            adapter.addFooterView(LayoutInflater.from(ActionFragment.this.b).inflate(R.layout.no_more_load,
                                    (ViewGroup) recyclerView.getParent(), false));
                        } else {
                            adapter.loadMoreComplete();
                            adapter.removeAllFooterView();
                            hasMore = true;
                        }
                        loading = false;
                        // Items are appended after the footer decision, so earlier pages stay and
                        // this page follows them.
                        actions.addAll(response.a().data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void a(f_2<ApiResponse<List<Action>>> response) {
                        loading = true;
                        // Only status 401 is handled. It hands a new LogoutEvent to
                        // e.f.a.f_2.a().a, clears user info, marks loggedIn false and shows a
                        // short toast. Other statuses leave hasMore as it was.
                        if(response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearUserInfo();
                            loggedIn = false;
                            ToastUtils.showShort("请登录后再试");
                        }
                    }
                });
    }

    /**
     * Left empty; the app bar offset is handled by the anonymous listener registered in initViews.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {}
}

/*
 * Lists the signed-in user's subscribed courses in a three-column grid with pull-to-refresh.
 * setupRecyclerView starts the first request and creates the adapter over the shared courses list;
 * the success callback appends each returned page to that list and notifies the adapter. A pull
 * waits refreshDelay milliseconds, then clears the list and requests again. Responses switch
 * between the empty layout and the grid, and an error whose response.b() is 401 builds a
 * LogoutEvent, clears user data and sets loggedIn false. Tapping an item opens
 * UserCourseSubscribedActivity with that course's uuid, picture address and Parcelable.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.CourseSubscribedAdapter;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.CourseSubscribed;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class CourseSubscribedListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * A page with fewer items than this, or with null data, ends loading; a full page of 10 keeps
     * more loading enabled.
     */
    private static final int PAGE_SIZE = 10;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The adapter is built over this same list, so appending to it and calling
     * notifyDataSetChanged is enough to show new items.
     */
    private ArrayList<CourseSubscribed> courses = new ArrayList<>();
    private CourseSubscribedAdapter adapter;

    private int page = 1;
    private boolean hasNextPage = true;
    private boolean noMoreData = false;
    private boolean loading = false;
    /**
     * Milliseconds between the pull gesture and the actual reload.
     */
    private int refreshDelay = 1500;
    protected Toolbar toolbar;
    private LinearLayout toolbarBack;
    private LinearLayout emptyLayout;
    private TextView emptyText;

    /**
     * Clears the list, resets page to 1, starts a request, hands the emptied list to the adapter,
     * stops the spinner and re-enables more loading. The request is asynchronous, so the list is
     * refilled later by the success callback, which appends and notifies.
     */
    private void reloadCourses(){
        courses.clear();
        page = 1;
        loadCourses(page);
        adapter.setNewData(courses);
        refreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);//禁用加载更多功能
        // The Handler is created inside onRefresh on the UI thread, so reloadCourses later runs on
        // that same thread after refreshDelay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadCourses();
            }
        }, refreshDelay);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        toolbar = findViewById(R.id.toolbar);
        toolbarBack = findViewById(R.id.toolbar_back);
        emptyLayout = findViewById(R.id.course_empty);
        refreshLayout = findViewById(R.id.course_subscribed_swipeRefresh);
        recyclerView = findViewById(R.id.course_subscribed_recyclerView);
        refreshLayout.setOnRefreshListener(this);
        //引用官方RecycleView的布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Three items per row.
        recyclerView.setLayoutManager(layoutManager);
        emptyText = findViewById(R.id.tv_nocourse_actiivity_course_list);
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        // Called last because it needs recyclerView ready, and the response callbacks it triggers
        // touch emptyLayout and emptyText.
        setupRecyclerView(this);
    }

    private void loadCourses(int page){
        String url = "https://www.learning.example/api/v1/getUserCourse";
        b_2.f(url).tag(this)
                .execute(new JsonCallback<ApiResponse<List<CourseSubscribed>>>(){
                    // error callback
                    @Override
                    public void a(f_2<ApiResponse<List<CourseSubscribed>>> response) {
                        // Every error shows the empty-state text, whatever the response.
                        emptyText.setVisibility(View.VISIBLE);
                        // Only a 401 value also runs the logout path; other errors just show the
                        // text and set loading.
                        if(response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearUserData();
                            loggedIn = false;
                        }
                        loading = true;
                    }
                    // success callback
                    @Override
                    public void b(f_2<ApiResponse<List<CourseSubscribed>>> response) {
                        // msg is dereferenced, so it must be non-null; the literal "empty"
                        // switches to the empty layout without touching the list or the adapter.
                        String msg = response.a().msg;
                        if (msg.equals("empty")) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                        }
                        else {
                            emptyLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The cast needs the parsed list to be an ArrayList, otherwise it
                            // throws ClassCastException.
                            ArrayList<CourseSubscribed> data = (ArrayList<CourseSubscribed>) response.a().data;
                            // Example: a page of 3 courses hides the empty text; an empty or null
                            // page shows it.
                            if(null != data && data.size() != 0) {
                                emptyText.setVisibility(View.GONE);
                            } else {
                                emptyText.setVisibility(View.VISIBLE);
                            }
                            // A null data is taken as the last page. Example: 7 items with
                            // PAGE_SIZE 10 marks the end of the data.
                            if(null == data || data.size() < PAGE_SIZE) {
                                noMoreData = true;
                                hasNextPage = false;
                                adapter.loadMoreEnd(noMoreData);
                                adapter.removeAllFooterView();
                            } else {
                                adapter.loadMoreComplete();
                                adapter.removeAllFooterView();
                                hasNextPage=true;
                            }
                            loading = false;
                            // Null data adds nothing, but notifyDataSetChanged still runs.
                            if(null != data) courses.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Starts the first load before building the adapter; the adapter shares the courses list, so
     * it shows whatever the success callback appends.
     */
    private void setupRecyclerView(Context context) {
        loadCourses(this.page);
        adapter = new CourseSubscribedAdapter(context, courses);
        adapter.openLoadAnimation(4);
        // 添加 rv 监听
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("uuid", courses.get(position).getUuid());
                // Prefixes the site's base address to the stored picture path to form a full image
                // address.
                bundle.putString("top_picture", "https://www.learning.example" + courses.get(position).getTop_pic());
                // The cast requires CourseSubscribed to implement Parcelable, otherwise it throws
                // ClassCastException on tap.
                bundle.putParcelable("course", (Parcelable) courses.get(position));
                ActivityUtils.startActivity(bundle, UserCourseSubscribedActivity.class);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        // Its own layout: this screen casts course_subscribed_swipeRefresh to a SwipeRefreshLayout.
        return R.layout.activity_course_subscribed_list_swipe;
    }
}

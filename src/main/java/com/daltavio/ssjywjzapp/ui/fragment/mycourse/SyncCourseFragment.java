/*
 * Shows CourseSubscribed items in a three-column grid, fetched page by page from getUserCourse and
 * appended to a courses list the adapter is built over. initViews wires the refresh listener and
 * the grid, then calls initAdapter, which requests the first page and builds the adapter. The
 * adapter's load-more listener raises page and requests the next page. loadCourses appends each
 * page, switches the empty views and tells the adapter whether more pages follow; refreshCourses
 * clears the list and restarts at page 1. Tapping a course opens UserCourseSubscribedActivity with
 * that course's data.
 */
package com.daltavio.ssjywjzapp.ui.fragment.mycourse;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.CourseSubscribedAdapter;
import com.daltavio.ssjywjzapp.base.BaseBackFragment;
import com.daltavio.ssjywjzapp.bean.CourseSubscribed;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.ui.activity.UserCourseSubscribedActivity;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.e.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class SyncCourseFragment extends BaseBackFragment {
    protected Toolbar toolbar;
    private LinearLayout toolbarBack;
    private LinearLayout emptyView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout swipeRefreshLayout;
    private CourseSubscribedAdapter adapter;
    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Handed to the adapter and only changed in place; item clicks index into it by position.
     */
    private ArrayList<CourseSubscribed> courses = new ArrayList<>();
    private TextView emptyText;
    /**
     * 1-based. The load-more listener raises it, refreshCourses sets it to 1, and the a callback
     * lowers it by one when it is above 1.
     */
    private int page = 1;
    private boolean hasMore = true;
    private boolean noMoreData = false;
    private boolean loading = false;
    private int delayMillis = 1500;

    public static SyncCourseFragment newInstance() {
        return new SyncCourseFragment();
    }

    /**
     * 刷新
     */
    private void refreshCourses() {
        // The list is cleared and page reset before loadCourses, because loadCourses only appends,
        // so page 1 lands in an empty list.
        courses.clear();
        page = 1;
        loadCourses(page);
        // setNewData is given the same courses list the responses append to.
        adapter.setNewData(courses);
        swipeRefreshLayout.e();
        adapter.setEnableLoadMore(false);    //这里的作用是防止下拉刷新的时候还可以上拉加载
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_course_subscribed_list, container, false);
        initViews(view);
        return view;
    }

    /**
     * Sends page as the page parameter and appends results to courses without replacing anything,
     * so callers clear the list first when they want a fresh start.
     */
    private void loadCourses(int page) {
        e.e.a.b_2.<ApiResponse<List<CourseSubscribed>>>f("https://www.learning.example/api/v1/getUserCourse").tag(this)
                .params("page", page)
                .cacheMode(b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<List<CourseSubscribed>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<CourseSubscribed>>> response) {
                        emptyText.setVisibility(View.VISIBLE);
                        // When b() returns 401, a new LogoutEvent is passed to e.f.a.f_2.a().a and
                        // UserUtils.logout() is called; the steps below still run.
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.logout();
                        }
                        loading = true;
                        // A failed next page is asked for again from the retry row.
                        if (SyncCourseFragment.this.page > 1) {
                            // A failed page 3 sets page back to 2 and calls loadMoreFail; at page
                            // 1 nothing is rolled back and only emptyText is shown.
                            SyncCourseFragment.this.page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<CourseSubscribed>>> response) {
                        // When msg is "empty", the empty container replaces the grid and nothing
                        // is added to courses.
                        if (response.a().msg.equals("empty")) {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The cast requires data to be an ArrayList or null.
                            ArrayList<CourseSubscribed> data = (ArrayList<CourseSubscribed>) response.a().data;
                            if (data == null || data.size() == 0) {
                                emptyText.setVisibility(View.VISIBLE);
                            } else {
                                emptyText.setVisibility(View.GONE);
                            }
                            // With PAGE_SIZE 10, a page of 6 items ends loading with
                            // loadMoreEnd(true). Exactly 10 items re-enable load more and call
                            // loadMoreComplete, so scrolling to the end asks for another page.
                            if (data == null || data.size() < PAGE_SIZE) {
                                //第一页如果不够一页就不显示没有更多数据布局
                                noMoreData = true;
                                hasMore = false;
                                adapter.loadMoreEnd(noMoreData);
                                adapter.removeAllFooterView();
                            } else {
                                adapter.setEnableLoadMore(true);
                                adapter.loadMoreComplete();
                                adapter.removeAllFooterView();
                                hasMore = true;
                            }
                            loading = false;
                            if (data != null) {
                                // Appended after the adapter's load state is set;
                                // notifyDataSetChanged then redraws with the new rows.
                                courses.addAll(response.a().data);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * RecyclerView绑定adapter
     *
     * @param context
     */
    private void initAdapter(final Context context) {
        loadCourses(page);
        adapter = new CourseSubscribedAdapter(context, courses);
        adapter.openLoadAnimation(4);
        // The listener passed to adapter.a raises page by one and loads it: after page 1 it asks
        // for page 2.
        adapter.a(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadCourses(page);
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The bundle carries the uuid, the picture path with the site host string
                // prefixed, and the whole course as a Parcelable.
                bundle.putString("uuid", courses.get(position).getUuid());
                bundle.putString("top_picture", "https://www.learning.example" + courses.get(position).getTop_pic());
                bundle.putParcelable("course", courses.get(position));
                ActivityUtils.startActivity(bundle, UserCourseSubscribedActivity.class);
            }
        });

        //UI生效，必须调用，否则无法显示
        recyclerView.setAdapter(adapter);
    }


    protected void initViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbarBack = view.findViewById(R.id.toolbar_back);
        emptyView = view.findViewById(R.id.course_empty);
        swipeRefreshLayout = view.findViewById(R.id.course_subscribed_swipeRefresh);
        recyclerView = view.findViewById(R.id.course_subscribed_recyclerView);
        swipeRefreshLayout.r(false);
        // Only a refresh listener is set on the layout; paging comes from the adapter's load-more
        // listener.
        swipeRefreshLayout.a(new com.scwang.smartrefresh.layout.d.d_2() {
            @Override
            public void a(@NonNull j refreshLayout) {
                refreshCourses();
            }
        });
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        emptyText = view.findViewById(R.id.tv_nocourse_actiivity_course_list);
        // Runs last because the first load's callbacks touch emptyText, emptyView and
        // recyclerView, all of which are found above.
        initAdapter(getContext());

    }

}

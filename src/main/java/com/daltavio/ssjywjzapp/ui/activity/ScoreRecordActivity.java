/*
 * Shows the user's score log as a paged list. loadScoreRecords fetches one page by number, appends
 * its rows to items and notifies the adapter; the refresh layout's listener either resets to page
 * 1 through refreshRecords or advances page through loadNextPage before loading. The page and
 * items fields are shared by the refresh, load-more and callback code. A page shorter than
 * PAGE_SIZE, or a null one, is passed on as refreshLayout.a(true), and a 401 from response.b()
 * clears the stored user.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e_2;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.ScoreRecordAdapter;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.ScoreRecordItem;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;
import com.daltavio.ssjywjzapp.utils.WrapContentLinearLayoutManager;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class ScoreRecordActivity extends BaseActivity {
    protected Toolbar toolbar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout backLayout;
    private ScoreRecordAdapter adapter;

    private ArrayList<ScoreRecordItem> items = new ArrayList<>();
    private int page = 1;
    private boolean isLoading = false;

    /**
     * A page returned with fewer rows than this is treated as the last one.
     */
    private static final int PAGE_SIZE = 10;        //每页加载10条数据

    private void loadNextPage() {
        // page is advanced first so the request asks for the following page; e.g. after page 1
        // this loads page 2.
        page++;
        loadScoreRecords(page);
    }

    private void refreshRecords() {
        refreshLayout.a(false);

        // Clearing items and resetting page to 1 makes the fresh first page replace the list
        // rather than be appended to it.
        items.clear();

        page = 1;
        loadScoreRecords(page);

        refreshLayout.e();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_record;
    }

    @Override
    protected void initBeforeCreate() {
        toolbar = findViewById(R.id.toolbar);

        backLayout = findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        refreshLayout = findViewById(R.id.score_record_swipeRefresh);
        refreshLayout.l(false);

        refreshLayout.a(new e_2() {

            @Override
            public void a(@NonNull j refreshLayout) {
                refreshRecords();
            }

            @Override
            public void b(@NonNull j refreshLayout) {
                //加载更多
                loadNextPage();
            }
        });

        recyclerView = findViewById(R.id.score_record_recyclerView);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        ScoreRecordActivity.this.setupAdapter(this);
    }

    private void setupAdapter(final Context context) {
        // The first page is requested before the adapter is built; items, handed to the adapter
        // below, is the same list the callback appends to before calling notifyDataSetChanged.
        loadScoreRecords(page);
        adapter = new ScoreRecordAdapter(context, items);

        adapter.openLoadAnimation(4);

        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        recyclerView.setAdapter(adapter);

    }

    private void loadScoreRecords(final int pageNumber) {
        final String url = "https://www.study.example/api/v1/user_score_log_list";
        b_2.<ApiResponse<List<ScoreRecordItem>>>f(url)
                .tag(this)
                .params("page", pageNumber)
                .execute(new JsonCallback<ApiResponse<List<ScoreRecordItem>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<ScoreRecordItem>>> response) {
                        // isLoading is set to true on this path and back to false only in b.
                        isLoading = true;

                        // For pages after the first, refreshLayout.c() is called when rows are
                        // already shown and refreshLayout.a() when the list is still empty.
                        if (page > 1) {
                            if (items.size() > 0) {
                                refreshLayout.c();
                            } else {
                                refreshLayout.a();
                            }
                        }

                        // When response.b() equals 401, a LogoutEvent is passed to
                        // e.f.a.f_2.a().a, stored user info is cleared and BaseActivity's loggedIn
                        // is set to false.
                        if (response.b() == 401){   //未登录,重新登录
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearUserInfo();
                            loggedIn=false;
                            ToastUtils.showShort("请登录后再试");


                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<ScoreRecordItem>>> response) {

                        ArrayList<ScoreRecordItem> newItems = (ArrayList) response.a().data;

                        // A null or short page calls refreshLayout.a(true); e.g. 7 rows on any
                        // page do so, 10 rows on page 2 call refreshLayout.a(), and 10 rows on
                        // page 1 call neither.
                        if (newItems == null || newItems.size() < PAGE_SIZE) {
                            refreshLayout.a(true);
                        } else if(pageNumber >1){
                            refreshLayout.a();
                        }

                        isLoading = false;

                        // The size check above treats a null list as the end of the list.
                        if (newItems != null) {
                            items.addAll(response.a().data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}

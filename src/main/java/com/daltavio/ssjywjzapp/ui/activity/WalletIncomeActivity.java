/*
 * Shows the wallet income records in a paged list with pull-to-refresh and load-more.
 * setupRecyclerView requests page 1 and attaches an IncomeRecordAdapter backed by recordList, and
 * every successful page is appended before the adapter is notified. The refresh listener clears
 * the list and resets pageNum to 1, and the load-more listener advances pageNum before it
 * requests. A failed later page winds pageNum back so that the same page is asked for again.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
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
import com.daltavio.ssjywjzapp.adapter.IncomeRecordAdapter;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.IncomeRecordItem;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;
import com.daltavio.ssjywjzapp.utils.WrapContentLinearLayoutManager;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class WalletIncomeActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private LinearLayout backLayout;
    protected Toolbar toolbar;
    private SmartRefreshLayout refreshLayout;

    /**
     * Never sent to the server; it only decides whether a returned page was the last one, so it
     * must equal the number of records the server puts in a full page.
     */
    private static final int PAGE_SIZE = 10;
    private ArrayList<IncomeRecordItem> recordList = new ArrayList<>();
    /**
     * Holds the last page requested; loadIncomeRecords' parameter shadows it, so the callbacks
     * reach this field through WalletIncomeActivity.this.
     */
    private int pageNum = 1;
    private IncomeRecordAdapter recordAdapter;

    private boolean isLoading = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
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
        refreshLayout = findViewById(R.id.article_swipeRefresh);
        refreshLayout.l(false);
        recyclerView = findViewById(R.id.article_recyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        setupRecyclerView(this);
        refreshLayout.a(new e_2() {

            @Override
            public void a(@NonNull j refresh) {
                // Cleared in place because the adapter holds this same list; the adapter is
                // notified only when the new first page arrives.
                recordList.clear();
                pageNum = 1;
                loadIncomeRecords(pageNum);
                refreshLayout.e();
            }

            @Override
            public void b(@NonNull j load) {
                // The field is advanced before the call, so the request and the field name the
                // same page; with pageNum 2, page 3 is requested and pageNum becomes 3.
                loadIncomeRecords(++pageNum);
            }
        });

    }

    private void loadIncomeRecords(final int pageNum) {
        b_2.<ApiResponse<List<IncomeRecordItem>>>f("https://www.app.example/api/v1/wallet_money_log_list").tag(this).params("page", pageNum).execute(new JsonCallback<ApiResponse<List<IncomeRecordItem>>>() {
            @Override
            public void a(f_2<ApiResponse<List<IncomeRecordItem>>> response) {
                isLoading = true;
                if (WalletIncomeActivity.this.pageNum > 1) {
                    if (recordList.size() > 0) refreshLayout.c();
                    else refreshLayout.a();
                }
                // Rolls back a failed load-more only if no newer page was requested meanwhile.
                // Example: the field is 3 and page 3 fails, so the field becomes 2 and the next
                // load-more asks for page 3 again. Page 1 is never rolled back.
                if (pageNum > 1 && WalletIncomeActivity.this.pageNum == pageNum) WalletIncomeActivity.this.pageNum--;

                if (response.b() == 401) {
                    e.f.a.f_2.a().a(new LogoutEvent());
                    UserUtils.clearLoginInfo();
                    loggedIn = false;
                    ToastUtils.showShort("请登录后再试");
                }
            }

            @Override
            public void b(f_2<ApiResponse<List<IncomeRecordItem>>> response) {
                // Fewer than PAGE_SIZE records marks the last page: 7 records pass true to
                // refreshLayout.a, while exactly 10 pass false.
                if (response.a().data.size() < PAGE_SIZE) {
                    refreshLayout.a(true);
                    if (pageNum > 1) refreshLayout.c();
                } else {
                    refreshLayout.a(false);
                    if (pageNum > 1) refreshLayout.a();
                }

                isLoading = false;
                // Pages are appended in arrival order, so recordList only stays in page order
                // while loads do not overlap.
                recordList.addAll(response.a().data);
                recordAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setupRecyclerView(Context context) {
        // Starts the first request before recordAdapter exists; only the success callback, which
        // runs later, touches recordAdapter.
        loadIncomeRecords(pageNum);
        recordAdapter = new IncomeRecordAdapter(context, recordList);
        recordAdapter.openLoadAnimation(4);

        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        recyclerView.setAdapter(recordAdapter);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_income;
    }
}

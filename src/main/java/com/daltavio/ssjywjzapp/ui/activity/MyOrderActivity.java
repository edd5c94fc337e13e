/*
 * Lists the user's orders in a paged RecyclerView inside a SmartRefreshLayout. setupRecyclerView
 * hands the shared orders list to the adapter and requests the first page. The activity implements
 * e_2 and is registered on the layout, so it receives a(...) and b(...): a(...) starts over from
 * startPage, and b(...) requests the current page again. Every request goes through loadOrders,
 * whose second callback appends the returned items and advances page only after a full batch. The
 * loading and refreshing flags are shared by the callbacks, the listener methods and the touch
 * listener.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e_2;
import com.umeng.socialize.UMShareAPI;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.MyOrderAdapter;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.MyOrder;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.WrapContentLinearLayoutManager;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements e_2 {

    protected Toolbar toolbar;
    private LinearLayout backLayout;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MyOrderAdapter adapter;
    private TextView textView;

    /**
     * Backing list for MyOrderAdapter. It is changed in place rather than replaced: a(...) clears
     * it and loadOrders appends to it, and the adapter is notified after each append.
     */
    private ArrayList<MyOrder> orders = new ArrayList<>();
    /**
     * A batch smaller than PAGE_SIZE is taken as the last page and page is not advanced. For
     * example, 6 items move page from 1 to 2, while 4 items leave it at 1.
     */
    private static final int PAGE_SIZE = 6;
    private int page = 1;   //page编号从1开始
    /**
     * Set to true for as long as a request is outstanding, so b(...) can avoid starting a second,
     * overlapping request.
     */
    private boolean loading = false;
    /**
     * Cleared when a load succeeds or fails, so the list accepts touches again afterwards.
     */
    private boolean refreshing = false; // blocks list touches while a refresh is running
    /**
     * First page number. a(...) resets page to this value, and the first callback compares page
     * with it before calling refreshLayout.a(true).
     */
    private int startPage = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result on to the UMShareAPI instance for this activity as well.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance obtained for this activity.
        UMShareAPI.get(this).release();
    }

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
            public void onClick(View view) {
                MyOrderActivity.this.onBackPressed();
            }
        });

        refreshLayout = findViewById(R.id.my_order_swipeRefresh);
        refreshLayout.l(false);
        recyclerView = findViewById(R.id.my_order_recyclerView);

        // Passes this activity, which implements e_2, so its a(...) and b(...) methods are called
        // by the layout.
        refreshLayout.a(this);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        setupRecyclerView(this);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While refreshing is true, every touch is consumed, so the user cannot scroll or
                // tap rows while orders has been cleared and the new page has not yet arrived.
                if (refreshing)
                    return true;
                return false;
            }
        });
    }

    /**
     * Sets loading, then requests the given page, tagged with this activity. Both callbacks clear
     * loading and refreshing and call refreshLayout.a(), but only the second reads the response
     * data and appends items.
     */
    private void loadOrders(int page) {
        loading = true;
        b_2.<ApiResponse<List<MyOrder>>>f("https://www.school.example/api/v1/user_order")
                .tag(this)
                .params("page", page)
                .execute(new JsonCallback<ApiResponse<List<MyOrder>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<MyOrder>>> response) {
                        loading = false;
                        refreshLayout.a();
                        refreshing = false;
                        // Once page has moved past startPage, at least one full batch has already
                        // arrived, and in that case refreshLayout.a(true) is called here as well.
                        if (MyOrderActivity.this.page > startPage) {
                            refreshLayout.a(true);
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<MyOrder>>> response) {
                        // The size of the returned list decides whether more pages may follow.
                        ArrayList<MyOrder> newOrders = (ArrayList<MyOrder>) response.a().data;
                        if (newOrders.size() < PAGE_SIZE)
                            refreshLayout.a(true);
                        else {
                            refreshLayout.a(false);
                            // Advancing only after a full batch makes the next request ask for the
                            // following page. For example, page 1 returned 6 items, so the next
                            // call fetches page 2.
                            MyOrderActivity.this.page++;
                        }
                        loading = false;
                        refreshLayout.a();
                        refreshing = false;
                        // Items are appended rather than replaced; a(...) empties the list
                        // beforehand when starting over.
                        orders.addAll(newOrders);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void setupRecyclerView(Context context) {
        adapter = new MyOrderAdapter(context, orders);
        adapter.openLoadAnimation(4);
        // The first page is requested before the adapter is attached; its items land in orders,
        // which the adapter was already given.
        loadOrders(page);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void b(@NonNull j layout) {
        // Load-more fetches the page that page currently points at, which was already advanced
        // after the last full page; it is skipped while a request is in flight.
        if (loading) {
            refreshLayout.a();
            return;
        }
        loadOrders(page);
    }

    @Override
    public void a(@NonNull j layout) {
        // Clearing the list and resetting page to startPage makes the next response fill the list
        // from the start. Setting refreshing to true makes the touch listener swallow touches
        // until either callback clears the flag.
        orders.clear();
        page = startPage;
        refreshing = true;
        loadOrders(page);
        refreshLayout.e();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }
}

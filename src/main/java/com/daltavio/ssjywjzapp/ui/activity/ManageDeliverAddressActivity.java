/*
 * Shows the signed-in user's delivery addresses in a paged list with pull-to-refresh, load-more,
 * an edit action and a delete action. The addresses list is handed to the adapter once and is then
 * changed in place, and each change is followed by a notify call. The page field is reset to 1 by
 * reload, raised by load-more and passed to loadAddresses as a value. A delete request, a
 * pull-down and onRestart each lead to onRefresh, which waits refreshDelay before calling reload.
 * Views are bound in initBeforeCreate before initAdapter runs, because the adapter setup uses
 * recyclerView.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.DeliverAddressManageAdapter;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.DeliverAddress;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;
import com.daltavio.ssjywjzapp.widget.RecyclerViewDivider;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class ManageDeliverAddressActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private DeliverAddressManageAdapter adapter;
    private ArrayList<DeliverAddress> addresses = new ArrayList<>();
    /**
     * A page with fewer rows than this is taken as the last one: for example, 7 rows set
     * noMoreData and end load-more, while 10 rows leave it open.
     */
    private static final int pageSize = 10;
    private int page = 1;
    private boolean hasMore = true;
    private boolean noMoreData = false;
    private boolean loading = false;
    /**
     * Delay in milliseconds, so onRefresh waits 1.5 s before reload runs.
     */
    private int refreshDelay= 1500;
    private RecyclerViewDivider divider;
    protected Toolbar toolbar;
    private LinearLayout backLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_deliver_address;
    }

    /**
     * Fetches one page and appends it to addresses. A page 1 response clears the list before its
     * rows are added, so overlapping reloads do not repeat rows.
     */
    private void loadAddresses(final int page) {
       b_2.<ApiResponse<List<DeliverAddress>>>f("https://www.course-platform.example/api/v1/delivery_address_list")
                .tag(this)
                .params("page", page)
                .execute(new JsonCallback<ApiResponse<List<DeliverAddress>>>() {

                    @Override
                    public void a(f_2<ApiResponse<List<DeliverAddress>>> response) {
                        loading = true;
                        ToastUtils.setBgColor(getResources().getColor(R.color.black));
                        // A 401 code drops the session: it posts a LogoutEvent, clears the stored
                        // user info, sets loggedIn to false and shows a login prompt.
                        if(response.b() == 401 ){
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearUserInfo();
                            loggedIn = false;
                            ToastUtils.showShort("请登录后再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<DeliverAddress>>> response) {
                        // Both branches remove the footer views; only a full page leaves hasMore
                        // true, so the adapter may ask for the next page.
                        if(response.a().data.size() < pageSize){ //size < pageSize，意味着已经是最后一页
                            noMoreData = true;
                            hasMore = false;
                            adapter.loadMoreEnd(noMoreData);
                            adapter.removeAllFooterView();
                        }else{
                            adapter.loadMoreComplete();
                            adapter.removeAllFooterView();
                            hasMore = true;
                        }
                        loading = false;
                        // This checks the page argument that was captured for this request, not
                        // the field, so a late page 1 response still replaces the list.
                        if (page == 1) {
                            addresses.clear();
                        }
                        addresses.addAll(response.a().data);
                        // 调用notifyDataSetChanged 将数据显示
                        adapter.notifyDataSetChanged();

                    }
                });
    }

    /**
     * The request is asynchronous, so the spinner stops and load-more is re-enabled at once, while
     * the list stays empty until page 1 arrives.
     */
    private void reload(){
        addresses.clear();
        page = 1;
        loadAddresses(page);
        adapter.setNewData(addresses);
        swipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during the delay so no page++ request runs while a reload is
        // pending.
        adapter.setEnableLoadMore(false);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        }, refreshDelay);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from DeliverAddressModifyActivity, runs the same
        // delayed reload so changes show up.
        onRefresh();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    private void initAdapter(final Context context) {
        // The first request starts before the adapter exists; its callback reaches the adapter
        // field only when the response arrives.
        loadAddresses(page);
        adapter = new DeliverAddressManageAdapter(context,addresses);
        adapter.openLoadAnimation(4);

        recyclerView.addOnItemTouchListener(new OnItemClickListener(){
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.setBgColor(getResources().getColor(R.color.black));
                // The position shown is the zero-based adapter position.
                ToastUtils.showShort("选择了第" + position + "个地址");
            }
        });

        //设置适配器
        recyclerView.setAdapter(adapter);

        adapter.a(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The field is raised first and its new value is sent, so after page 1 the next
                // request asks for page 2.
                page++;
                loadAddresses(page);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.address_edit){
                    Bundle data = new Bundle();
                    // The editor gets the whole address as a Parcelable under the key "address".
                    data.putParcelable("address",addresses.get(position));
                    ActivityUtils.startActivity(data, DeliverAddressModifyActivity.class);
                }
                if(view.getId() == R.id.address_delete){
                    // The list is not changed here; it reloads after the delete response calls
                    // onRefresh.
                    deleteAddress(addresses.get(position).getUuid());
                    ToastUtils.setBgColor(getResources().getColor(R.color.black));
                    ToastUtils.showShort("点击了第" + position + "位置的删除按钮");
                }

            }
        });

    }
    private void deleteAddress(String uuid) {

        b_2.<ApiResponse<Void>>f("https://www.course-platform.example/api/v1/delivery_address_destroy")
                .tag(this)
                .params("uuid",uuid)
                .execute(new JsonCallback<ApiResponse<Void>>() {

                    @Override
                    public void a(f_2<ApiResponse<Void>> response) {
                        loading = true;
                        ToastUtils.setBgColor(getResources().getColor(R.color.black));
                        ToastUtils.showShort(response.i());
                    }

                    @Override
                    public void b(f_2<ApiResponse<Void>> response) {

                        ToastUtils.setBgColor(getResources().getColor(R.color.black));
                        ToastUtils.showShort(response.a().msg);
                        // After a delete the list reloads from page 1, after the usual delay.
                        onRefresh();
                    }
                });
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
        swipeRefreshLayout = findViewById(R.id.address_swipeRefresh);
        recyclerView = findViewById(R.id.address_recyclerView);

        swipeRefreshLayout.setOnRefreshListener(this);
        //设置列表样式
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // add divider
        if (divider == null) {
            divider = new RecyclerViewDivider(this, ContextCompat.getColor(this, R.color.appBackground), 20);
            recyclerView.addItemDecoration(divider);
        }
        //设置适配器
        initAdapter(this);
    }

}

/*
 * Lists the user's delivery addresses a page at a time, with pull-to-refresh, load-more and links
 * to the add and manage screens. addressList is the one list shared with DeliverAddressAdapter.
 * loadAddresses fills it from the server, replacing it for page 1 and appending later pages, and
 * records currentPage so load-more asks for the next page. A refresh, by swipe or by onRestart on
 * return from another screen, waits refreshDelay and then restarts from page 1. Tapping a row
 * marks that address as checked on the server and closes the screen when the request's b callback
 * runs.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import e.e.a.b_2;
import e.e.a.m.f_2;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.DeliverAddressAdapter;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.DeliverAddress;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DeliverAddressListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected Toolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView manageText;
    private LinearLayout backLayout;
    private LinearLayout addAddressLayout;
    /**
     * A reply with fewer than 10 items is taken as the last page. For example, 7 items call
     * loadMoreEnd, while exactly 10 call loadMoreComplete and let load-more ask for currentPage +
     * 1.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Delay in milliseconds between a refresh trigger and the reload, during which load-more stays
     * disabled.
     */
    private int refreshDelay = 1500;
    private boolean hasMore = true;
    private boolean loadEnd = false;
    private boolean loading = false;
    /**
     * Set only in the b callback, to the page that just arrived, so a failed load-more leaves it
     * unchanged and the same page is asked for again.
     */
    private int currentPage = 1;
    private DeliverAddressAdapter addressAdapter;
    /**
     * This instance is handed to the adapter, so it is cleared and refilled in place and followed
     * by notifyDataSetChanged, never replaced.
     */
    private ArrayList<DeliverAddress> addressList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliver_address_list;
    }

    @Override
    public void onRefresh() {
        addressAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadAddresses();
            }
        }, refreshDelay);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back from the add or manage screens, so new or edited addresses
        // are fetched again.
        onRefresh();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    /**
     * Resets to page 1 and starts the request, then rebinds the same list and ends the spinner
     * without waiting for the reply. The reply's b callback clears the list again for page 1
     * before adding the new items.
     */
    private void reloadAddresses() {
        addressList.clear();
        currentPage = 1;
        loadAddresses(currentPage);
        addressAdapter.setNewData(addressList);
        refreshLayout.setRefreshing(false);
        addressAdapter.setEnableLoadMore(true);
    }

    @Override
    protected void initBeforeCreate() {
        toolbar = findViewById(R.id.toolbar);

        backLayout=findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        addAddressLayout = findViewById(R.id.to_add_deliver_address);

        refreshLayout = findViewById(R.id.address_swipeRefresh);
        recyclerView = findViewById(R.id.address_recyclerView);
        manageText = findViewById(R.id.address_manager);


        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Needs the layout manager set just above; it also issues the first page-1 request and
        // creates the adapter.
        initRecyclerView(this);

        addAddressLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(AddDeliverAddressActivity.class);
            }
        });

        manageText.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(ManageDeliverAddressActivity.class);
            }
        });


    }


    // 加载收货地址
    private void loadAddresses(final int page) {
        b_2.<ApiResponse<List<DeliverAddress>>>f("https://www.course-shop.example/api/v1/delivery_address_list")
                .tag(this)
                .params("page", page)
                .execute(new JsonCallback<ApiResponse<List<DeliverAddress>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<DeliverAddress>>> response) {
                        loading = true;
                        if (response.b() == 401) {
                            // 发送错误退登
                            EventBus.getDefault().post(new LogoutEvent());
                            UserUtils.logout();
                            loggedIn = false;
                        }

                    }
                    @Override
                    public void b(f_2<ApiResponse<List<DeliverAddress>>> response) {
                        List<DeliverAddress> addresses = response.a().data;
                        // The size test both ends or re-arms load-more. The page-1 clear below
                        // means a refresh reply replaces rather than duplicates the old rows.
                        if (addresses.size() < PAGE_SIZE) {
                            loadEnd = true;
                            hasMore = false;
                            addressAdapter.loadMoreEnd(loadEnd);
                        } else {
                            addressAdapter.loadMoreComplete();
                            hasMore = true;
                        }

                        loading = false;
                        currentPage = page;

                        if (page == 1) {
                            addressList.clear();
                        }
                        addressList.addAll(addresses);

                        addressAdapter.notifyDataSetChanged();
                    }

                });

    }

    private void initRecyclerView(Context context) {
        loadAddresses(currentPage);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes addressList directly, which is the adapter's own data list, so
                // row and address match.
                setCheckedAddress(addressList.get(position).getUuid());
            }
        });

        addressAdapter = new DeliverAddressAdapter(context, addressList);
        addressAdapter.openLoadAnimation(4);
        addressAdapter.a(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last one that loaded successfully.
                loadAddresses(currentPage + 1);
            }
        });

        recyclerView.setAdapter(addressAdapter);


    }
    /**
     * Sends the tapped address's uuid to set it as the checked address. When b runs the screen
     * closes; when a runs the user is logged out on a 401, and response.i() is shown on a black
     * toast in every failure case.
     */
    private void setCheckedAddress(String deliveryAddressUuid) {
        b_2.<ApiResponse<Void>>f("https://www.course-shop.example/api/v1/delivery_address_set_checked")
                .tag(this)
                .params("uuid", deliveryAddressUuid)
                .execute(new JsonCallback<ApiResponse<Void>>() {
                    @Override
                    public void b(f_2<ApiResponse<Void>> response) {
                        finish();
                    }

                    @Override
                    public void a(f_2<ApiResponse<Void>> response) {
                        if (response.b() == 401) {
                            // 发送错误退登
                            EventBus.getDefault().post(new LogoutEvent());
                            UserUtils.logout();
                            loggedIn = false;
                        }
                        ToastUtils.setBgColor(getResources().getColor(R.color.black));
                        ToastUtils.showShort(response.i());
                    }
                });

    }
}

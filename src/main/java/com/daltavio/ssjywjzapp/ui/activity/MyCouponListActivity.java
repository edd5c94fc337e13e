/*
 * Shows the user's coupons as a paged list in a SmartRefreshLayout around a RecyclerView.
 * initBeforeCreate registers this activity with the layout as its e_2 listener and calls
 * initAdapter, which requests page 1; loadCoupons appends each reply to coupons, the list the
 * adapter was built with. Listener method a clears the list and reloads from page 1, while b
 * requests the current page unless a request is still pending. Activity results are forwarded to
 * UMShareAPI, and it is released in onDestroy.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.daltavio.ssjywjzapp.adapter.MyCouponAdapter;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.MyCoupon;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.response.ApiResponse;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class MyCouponListActivity extends BaseActivity implements e_2 {
    protected Toolbar toolbar;
    private LinearLayout backLayout;
    private MyCouponAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView countText;
    /**
     * A reply with fewer than 6 rows is treated as the last page and page is not advanced; a full
     * page of 6 advances page so that the next request asks for the following page.
     */
    private static final int PAGE_SIZE = 6;
    private ArrayList<MyCoupon> coupons = new ArrayList<>();
    /**
     * The next page to request: callback b advances it only after a full page, and method a resets
     * it to 1.
     */
    private int page = 1;
    /**
     * True from the start of loadCoupons until either callback runs; method b starts no new
     * request while it is set.
     */
    private boolean loading = false;
    /**
     * Set by method a before a reload and cleared in callback b; while it is true, the list's
     * touch listener consumes every touch.
     */
    private boolean refreshing = false;
    private int startPage = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance obtained for this activity, after the base class's
        // onDestroy.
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
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refreshLayout = findViewById(R.id.my_coupon_swipeRefresh);
        refreshLayout.l(false);
        recyclerView = findViewById(R.id.my_coupon_recyclerView);
        refreshLayout.a(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter(this);
        // Returning true from onTouch marks the event as consumed, so while refreshing is set the
        // rows of the just-emptied list get no touches.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (refreshing) {
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * The parameter shadows the page field, so the callbacks write MyCouponListActivity.this.page
     * to reach the field.
     */
    private void loadCoupons(int page){
        loading = true;
        b_2.f("https://www.app-server.example/api/v1/user_order")
                .tag(this)
                .params("page", page)
                .execute(new JsonCallback<ApiResponse<List<MyCoupon>>>() {

                    @Override
                    public void a(f_2<ApiResponse<List<MyCoupon>>> response) {
                        // Clearing loading here lets a later call to method b send a new request
                        // after this one ends through callback a.
                        loading = false;
                        refreshLayout.a();
                        if (MyCouponListActivity.this.page > 1) {
                            refreshLayout.a(true);
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<MyCoupon>>> response) {
                        // 当前页面listview的数据
                        ArrayList<MyCoupon> lv = (ArrayList<MyCoupon>) response.a().data;

                        // 判断是否有更多数据
                        if (lv.size() < PAGE_SIZE ) {
                            refreshLayout.a(true);
                        }else{
                            refreshLayout.a(false);
                            MyCouponListActivity.this.page ++;
                        }
                        loading = false;
                        refreshLayout.a();
                        refreshing = false;
                        // Rows are only appended here; the list is emptied only by method a, just
                        // before it requests page 1 again.
                        coupons.addAll(lv);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void initAdapter(Context context){
        adapter = new MyCouponAdapter(context, coupons);
        adapter.openLoadAnimation(4);
        // The adapter is created before the first request, so the callback's notifyDataSetChanged
        // already has an adapter to call.
        loadCoupons(page);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon_list;
    }

    /**
     * Load more asks for the current page, which onSuccess has already moved forward; it is skipped
     * while a request is in flight, and the load indicator finishes when the response arrives.
     */
    @Override
    public void b(@NonNull j refreshLayout) {
        if (loading) {
            this.refreshLayout.a();
            return;
        }
        loadCoupons(page);
    }

    @Override
    public void a(@NonNull j refreshLayout) {
        // The list is cleared and page reset before requesting, so the reply's rows replace what
        // was shown; refreshing blocks touches on the emptied list until callback b clears it.
        coupons.clear();
        page = 1;
        refreshing = true;
        loadCoupons(page);
        this.refreshLayout.e();
    }
}

/*
 * Shows the user's liked videos as a paged list of goods, fetched from the same like-list endpoint
 * filtered to the video shop type. initViews hooks pull-to-refresh to reload and load-more to
 * loadNextPage, and both lead into loadPage. The loadPage callbacks append to the goods list and
 * turn pull-to-refresh back on. setupRecyclerView requests the first page and builds the adapter.
 * Tapping a row opens GoodsActivity with that item's URL, goods type id and object.
 */
package com.daltavio.ssjywjzapp.ui.fragment.cared;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e_2;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.GiftAdapter;
import com.daltavio.ssjywjzapp.base.BaseBackFragment;
import com.daltavio.ssjywjzapp.bean.Goods;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.constant.ShopType;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.ui.activity.GoodsActivity;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class LikeVideoListFragment extends BaseBackFragment {
    /**
     * A page with fewer rows than this marks the end of the list; only the page number is sent to
     * the server.
     */
    private static final int pageSize = 10;

    private GiftAdapter adapter;
    private ArrayList<Goods> goods = new ArrayList<>();
    private RecyclerView recyclerView;
    private int page = 1;
    /**
     * Starts true, is cleared while a next page is in flight, and is set true again on a full page
     * or a failed load-more.
     */
    private boolean hasMore = true;
    /**
     * Set when a page shorter than pageSize arrives, and passed to the adapter's loadMoreEnd.
     */
    private boolean reachedEnd = false;
    private int lastLoadCount = 0;
    private boolean loading = false;
    private SmartRefreshLayout refreshLayout;
    private int itemLimit = 1500;

    /**
     * Pull-to-refresh stays disabled while the next page loads. The request callbacks re-enable
     * it.
     */
    private void loadNextPage() {
        page++;
        hasMore = false;
        refreshLayout.setEnabled(false);
        loadPage(page);
    }

    public static LikeVideoListFragment newInstance() {
        LikeVideoListFragment fragment = new LikeVideoListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Resets to page 1 and requests it, then gives the emptied list back to the adapter and turns
     * its load-more on again so paging can resume after the end was reached.
     */
    private void reload() {
        goods.clear();
        page = 1;
        loadPage(page);
        refreshLayout.a(false);
        adapter.setNewData(goods);
        adapter.setEnableLoadMore(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_list, container, false);
        initViews(view);
        return view;
    }

    /**
     * Unlike the article list, rows are appended after the size check for both short and full
     * pages, and any failure other than 401 shows a generic retry toast.
     */
    private void loadPage(int page) {
        b_2.<ApiResponse<List<Goods>>>f("https://www.app.example/api/v1/user_like_goods_list")
                .tag(this)
                .params("shop_type_id", ShopType.VIDEO.getIndex())
                .params("page", page)
                .execute(new JsonCallback<ApiResponse<List<Goods>>>() {

                    // request failed
                    @Override
                    public void a(f_2<ApiResponse<List<Goods>>> r) {
                        loading = true;
                        refreshLayout.setEnabled(true);
                        // Undoes the increment made by loadNextPage so the same page is retried,
                        // and restores the hasMore that loadNextPage cleared. For example, a
                        // failure at page 3 steps back to 2, and the next load-more asks for 3
                        // again.
                        if (LikeVideoListFragment.this.page > 1) {
                            LikeVideoListFragment.this.page--;
                            hasMore = true;
                        }
                        if(r.b() == 401)
                        {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearUser();
                            ToastUtils.showShort("请登录后再试");
                        }
                        else
                        {
                            ToastUtils.showShort("加载失败，请稍后再试");
                        }
                    }

                    // request succeeded
                    @Override
                    public void b(f_2<ApiResponse<List<Goods>>> r) {
                        refreshLayout.setEnabled(true);
                        ArrayList<Goods> newRows = (ArrayList<Goods>) r.a().data;
                        // Fewer than 10 rows ends paging: reachedEnd becomes true and the
                        // adapter's loadMoreEnd is called; a full page keeps hasMore true.
                        if (newRows.size() < pageSize) {
                            reachedEnd = true;
                            hasMore = false;
                            adapter.loadMoreEnd(reachedEnd);
                            refreshLayout.a(true);
                        } else {
                            hasMore = true;
                        }
                        loading = false;
                        // Appends whatever came back, including a short or empty final page, after
                        // the end-of-data check has run.
                        goods.addAll(r.a().data);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.business_swipeLayout);
        recyclerView = view.findViewById(R.id.business_recyclerView);
        Context context = view.getContext();

        refreshLayout.a(new e_2() {

            // pull to refresh
            @Override
            public void a(@NonNull j refreshLayout) {
                reload();
                LikeVideoListFragment.this.refreshLayout.e();
            }

            // load more
            @Override
            public void b(@NonNull j refreshLayout) {
                loadNextPage();
                LikeVideoListFragment.this.refreshLayout.a();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        setupRecyclerView(context);
    }

    /**
     * Starts the current page's request, then builds the adapter over goods and registers the
     * click listener on the adapter rather than on the RecyclerView.
     */
    private void setupRecyclerView(Context context) {
        loadPage(page);
        adapter = new GiftAdapter(context, goods);
        adapter.openLoadAnimation(4);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes goods directly, so the intent carries the Goods object at that
                // row together with its uuid-based URL and goods type id.
                Intent intent = new Intent(getContext(), GoodsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.app.example/goods/" +
                         goods.get(position).getUuid());
                bundle.putInt("goodsType", goods.get(position).getGoods_type_id());
                bundle.putParcelable("goods", goods.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

}

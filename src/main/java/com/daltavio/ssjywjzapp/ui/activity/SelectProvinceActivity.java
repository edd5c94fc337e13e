/*
 * Shows the province list fetched from the server as the first step of the area picker. A tap
 * opens the city picker with the chosen province id and the is_register flag. This screen stays
 * open underneath until the county picker finishes it once a county is chosen. Pulling to refresh
 * empties the provinces list, which the adapter displays directly, and fetches again.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.ProvinceSelectAdapter;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.Province;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.response.ApiResponse;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class SelectProvinceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private RecyclerView provinceRecycler;
    private ArrayList<Province> provinces = new ArrayList<>();
    private ProvinceSelectAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private Toolbar toolbar;
    private Province selectedProvince;
    private boolean isRegister = false;

    /**
     * The callback b appends the returned provinces and then drops the first entry of the list.
     * After a clear, that entry is the first item of the response. An empty response makes
     * remove(0) throw IndexOutOfBoundsException.
     */
    private void loadProvinces() {
        b_2.<ApiResponse<List<Province>>>f("https://www.eduapp.example/api/v1/getProvinces")
                .tag(this)
                .execute(new JsonCallback<ApiResponse<List<Province>>>() {
                    @Override
                    public void b(f_2<ApiResponse<List<Province>>> response) {
                        provinces.addAll(response.a().data);
                        provinces.remove(0);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void a(f_2<ApiResponse<List<Province>>> response) {

                    }
                });
    }

    @Override
    public void onRefresh() {
        // Cleared before refetching so the list holds only the new response.
        provinces.clear();
        loadProvinces();
        adapter.setNewData(provinces);
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_province;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras are tolerated here, and is_register then stays false.
        if (bundle != null) {
            isRegister = bundle.getBoolean("is_register", false);
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("请选择省份");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refreshLayout = findViewById(R.id.location_swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        provinceRecycler = findViewById(R.id.province_recycler);
        provinceRecycler.setLayoutManager(new LinearLayoutManager(this));
        initAdapter(this);
    }

    private void initAdapter(final Context context) {
        loadProvinces();
        adapter = new ProvinceSelectAdapter(context, provinces);
        adapter.openLoadAnimation(4);
        provinceRecycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        provinceRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The tap position indexes provinces directly, which matches the rows because the
                // adapter shares that list after its first entry was removed.
                selectedProvince = provinces.get(i);
                Intent intent = new Intent(SelectProvinceActivity.this, SelectCityActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("province_id", selectedProvince.getProvince_id());
                // Forwarded with the province id so the next picker gets the same is_register flag
                // this screen received.
                bundle.putBoolean("is_register", isRegister);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        provinceRecycler.setAdapter(adapter);

    }
}

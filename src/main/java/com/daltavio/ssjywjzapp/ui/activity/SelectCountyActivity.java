/*
 * Lets the user pick a county within the city whose id arrives in the launch extras, as the last
 * step of the area picker. The counties are fetched from the server into the counties list, which
 * the adapter displays directly, so appending to it and notifying the adapter refreshes the rows.
 * A tap stores the chosen ids and a joined area name in shared preferences, under register keys or
 * action keys depending on is_register. It then closes the province and city pickers and this
 * screen. Pulling to refresh empties the list and fetches again.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.CountySelectAdapter;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.County;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.response.ApiResponse;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class SelectCountyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private RecyclerView countyRecycler;
    private CountySelectAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private Toolbar toolbar;
    private String cityId;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place rather than
     * replaced.
     */
    private ArrayList<County> counties = new ArrayList<>();
    private County selectedCounty;
    private boolean isRegister = false;

    /**
     * Sends city_id as a parameter. The callback b appends the response data to counties and
     * notifies the adapter, and a leaves the list unchanged.
     */
    private void loadCounties() {
        b_2.<ApiResponse<List<County>>>f("https://www.eduapp.example/api/v1/getCounties")
                .tag(this)
                .params("city_id", cityId)
                .execute(new JsonCallback<ApiResponse<List<County>>>() {
                    @Override
                    public void b(f_2<ApiResponse<List<County>>> response) {
                        counties.addAll(response.a().data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void a(f_2<ApiResponse<List<County>>> response) {

                    }
                });
    }

    @Override
    public void onRefresh() {
        // Cleared first so the refetched counties are not appended after the old ones.
        counties.clear();
        loadCounties();
        adapter.setNewData(counties);
        // Hidden as soon as the request is issued, not when the new rows arrive.
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        // Reuses the province picker layout, which is why the recycler below is looked up by
        // province_recycler.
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
        // Extras are read without a null check, so this screen must be started with a bundle that
        // carries city_id.
        cityId = bundle.getString("city_id");
        isRegister = bundle.getBoolean("is_register", false);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("请选择区/县");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        countyRecycler = findViewById(R.id.province_recycler);
        countyRecycler.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = findViewById(R.id.location_swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        initAdapter(this);
    }

    private void initAdapter(final Context context) {
        // Issued before the adapter exists; its callback calls adapter, which is assigned on the
        // next line.
        loadCounties();
        adapter = new CountySelectAdapter(context, counties);
        adapter.openLoadAnimation(4);
        countyRecycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        countyRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The tap position indexes counties directly, which matches the rows only because
                // the adapter shares that list.
                selectedCounty = counties.get(i);
                // Registration uses its own register_* keys, so choosing an area there leaves the
                // action_* keys and area_name untouched.
                if (isRegister) {
                    // Names are joined with no separator: province A, city B and county C are
                    // stored as ABC.
                    SPUtils.getInstance().put("register_area_name", selectedCounty.getProvince_name() + selectedCounty.getCity_name() + selectedCounty.getCounty_name());
                    SPUtils.getInstance().put("register_province_id", selectedCounty.getProvince_id());
                    SPUtils.getInstance().put("register_city_id", selectedCounty.getCity_id());
                    SPUtils.getInstance().put("register_county_id", selectedCounty.getCounty_id());
                } else {
                    SPUtils.getInstance().put("action_province_id", selectedCounty.getProvince_id());
                    SPUtils.getInstance().put("action_city_id", selectedCounty.getCity_id());
                    SPUtils.getInstance().put("action_county_id", selectedCounty.getCounty_id());
                    SPUtils.getInstance().put("area_name", selectedCounty.getProvince_name() + selectedCounty.getCity_name() + selectedCounty.getCounty_name());
                }
                // Finishing the earlier pickers as well returns the user straight to the screen
                // that opened the province picker.
                ActivityUtils.finishActivity(SelectProvinceActivity.class);
                ActivityUtils.finishActivity(SelectCityActivity.class);
                finish();
            }
        });
        countyRecycler.setAdapter(adapter);
    }
}

/*
 * Lists the cities of one province and forwards a tapped city to SelectCountyActivity. The
 * province id and the is_register flag come from the launching Intent's extras; loadCities queries
 * by that id and appends the reply to cities, the list the adapter is built with. A tap passes the
 * city id plus the unchanged is_register flag on, and pull-to-refresh clears the list and reloads
 * it.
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
import com.daltavio.ssjywjzapp.adapter.CitySelectAdapter;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.City;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.response.ApiResponse;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    private Toolbar toolbar;
    private City selectedCity;
    /**
     * Defaults to false when the extra is absent; it is only forwarded to the county screen.
     */
    private boolean isRegister = false;

    private CitySelectAdapter adapter;
    private ArrayList<City> cities = new ArrayList<>();

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private String provinceId;  //省份ID

    private void loadCities(){
        final String url = "https://www.study.example/api/v1/getCities";

        b_2.<ApiResponse<List<City>>>f(url)
                .tag(this)
                .params("province_id", provinceId)
                .execute(new JsonCallback<ApiResponse<List<City>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<City>>> response) {

                    }

                    @Override
                    public void b(f_2<ApiResponse<List<City>>> response) {
                        // Rows are appended rather than replaced, so a reload has to clear cities
                        // first, as onRefresh does.
                        cities.addAll(response.a().data);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The list is emptied and reloaded; setNewData receives the same cities list, and
        // setRefreshing(false) runs right after the request starts, not in its callback.
        cities.clear();
        loadCities();
        adapter.setNewData(cities);

        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar)
                .init();
    }

    @Override
    protected int getLayoutId() {
        // Reuses the province screen's layout, so the views below are looked up by that layout's
        // ids.
        return R.layout.activity_select_province;
    }

    @Override
    protected void initBeforeCreate() {

        // province_id and is_register are read from the extras passed by the previous screen.
        Bundle bundle = getIntent().getExtras();    //取出省份ID
        provinceId=bundle.getString("province_id");
        isRegister = bundle.getBoolean("is_register",false);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("请选择州/市");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.province_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout = findViewById(R.id.location_swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);

        setupAdapter(this);
    }

    private void setupAdapter(final Context context) {
        loadCities();

        adapter = new CitySelectAdapter(context,  cities);
        adapter.openLoadAnimation(4);

        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes cities, the list the adapter was built with.
                selectedCity = cities.get(position);
                Intent intent = new Intent(SelectCityActivity.this,SelectCountyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("city_id",selectedCity.getCity_id());
                bundle.putBoolean("is_register", isRegister);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);
    }

}

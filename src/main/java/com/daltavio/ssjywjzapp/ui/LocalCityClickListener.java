/*
 * When a province row is tapped, opens CityActivity with the row's id under "localId". It then
 * stores the row's name and id as temp_province and temp_provinceId in shared preferences and
 * closes this screen.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.daltavio.ssjywjzapp.bean.LocationBean;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;

class LocalCityClickListener implements AdapterView.OnItemClickListener {
    final LocalActivity activity;
    LocalCityClickListener(LocalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // locations is looked up by list position, so it must stay in the same order as the rows
        // the adapter shows.
        String itemId = ((LocationBean) activity.locations.get(position)).getId();
        Intent intent = new Intent(activity, CityActivity.class);
        //用Bundle携带数据
        Bundle bundle = new Bundle();
        bundle.putString("localId", itemId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        SharedPrefs.putString2(activity.getApplicationContext(),"temp_province",((LocationBean) activity.locations.get(position)).getName());
        SharedPrefs.putString2(activity.getApplicationContext(),"temp_provinceId", itemId);
        activity.finish();
    }
}

/*
 * Completes address selection with the tapped town. The town and the province and city held under
 * the temp_ keys are copied to the consignee keys, together with their ids and a combined "pct"
 * string, and then the screen closes.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;
import android.widget.AdapterView;

import com.daltavio.ssjywjzapp.utils.SharedPrefs;

class TownItemClickListener implements AdapterView.OnItemClickListener {
    final TownActivity activity;

    TownItemClickListener(TownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SharedPrefs.putString2(activity.getApplicationContext(), "consignee_town",
                activity.locations.get(position).getName());// 镇
        // 取出暂存的市、省及其Id
        String city = SharedPrefs.getString2(activity.getApplicationContext(),
                "temp_city", "");
        String prov = SharedPrefs.getString2(activity.getApplicationContext(),
                "temp_province", "");
        String cityId = SharedPrefs.getString2(activity.getApplicationContext(),
                "temp_cityId", "");
        String provId = SharedPrefs.getString2(activity.getApplicationContext(),
                "temp_provinceId", "");
        // A missing temp value reads as "", so the copy still goes ahead with an empty province or
        // city.
        SharedPrefs
                .putString2(activity.getApplicationContext(), "consignee_city",
                        city);// 市
        SharedPrefs
                .putString2(activity.getApplicationContext(), "consignee_province",
                        prov);// 省
        // pct is a plain concatenation with no separator: province "A", city "B" and town "C" give
        // "ABC".
        SharedPrefs.putString2(activity.getApplicationContext(), "pct",
                prov + city
                        + activity.locations.get(position).getName());
        // position indexes activity.locations directly, so the list shown must be that same list
        // in the same order.
        SharedPrefs.putString2(activity.getApplicationContext(), "town_id",
                activity.locations.get(position).getId());// 镇Id
        SharedPrefs.putString2(activity.getApplicationContext(), "city_id",
                cityId);// 市Id
        SharedPrefs.putString2(activity.getApplicationContext(), "province_id",
                provId);// 省Id
        activity.finish();

    }
}

/*
 * Handles a tap on a city row: the chosen LocationBean's id goes to TownActivity as the localId
 * extra, its name and id are stored through SharedPrefs as temp_city and temp_cityId, and
 * CityActivity finishes.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.daltavio.ssjywjzapp.bean.LocationBean;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;

class CitySelectListener implements AdapterView.OnItemClickListener {
  final CityActivity activity;

  CitySelectListener(CityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes activity.locations directly, so the rows shown must keep the order of that
    // list.
    String localId = ((LocationBean) activity.locations.get(position)).getId();
    Intent intent = new Intent(activity, TownActivity.class);
    Bundle bd = new Bundle();
    bd.putString("localId", localId);
    intent.putExtras(bd);
    activity.startActivity(intent);
    /* Remember the chosen city */
    SharedPrefs.putString2(activity.getApplicationContext(), "temp_city", ((LocationBean) activity.locations.get(position)).getName());
    SharedPrefs.putString2(activity.getApplicationContext(), "temp_cityId", localId);
    activity.finish();
  }
}

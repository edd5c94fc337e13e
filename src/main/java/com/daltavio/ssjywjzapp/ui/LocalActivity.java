/*
 * Loads the child entries of the given localId from WXAppService on a background thread, keeps
 * only rows that have both an Id and a Name, and swaps them into the list on the UI thread. The
 * adapter wraps the locations list itself, so that list is changed only on the UI thread, each
 * time followed by notifyDataSetChanged.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.LocationBean;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Region picker, first step: the provinces under the entry passed in as "localId"; a tap goes on
 * to CityActivity (LocalCityClickListener).
 */
public class LocalActivity extends BaseActivity {

    List<LocationBean> locations = new ArrayList<LocationBean>();
    private ArrayAdapter<LocationBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local);
        ListView listView = findViewById(R.id.lv_local);
        Bundle extras = getIntent().getExtras();
        // Without extras the parent id is null, and it is still sent to the service.
        final String localId = extras == null ? null : extras.getString("localId");

        adapter = new ArrayAdapter<LocationBean>(this, R.layout.location_item, R.id.local_name, locations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView sets the text from toString; the next line replaces it with the
                // entry's name.
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(R.id.local_name)).setText(getItem(position).getName());
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LocalCityClickListener(this));

        new Thread(new Runnable() {
            @Override
            public void run() {
                final ServiceStatus status = new WXAppService().GetDictListByParentId(localId);
                final List<LocationBean> loaded = new ArrayList<LocationBean>();
                // A status above 0 is success; otherwise no rows are parsed and the list ends up
                // empty.
                JSONArray arr = status.getStatus() > 0 ? status.getMsgJsonArray() : null;
                for (int i = 0; arr != null && i < arr.length(); i++) {
                    JSONObject object = arr.optJSONObject(i);
                    // optJSONObject gives null for items that are not objects, so those and
                    // incomplete rows are skipped; for example, [{"Id":"1","Name":"A"},{"Id":"2"}]
                    // keeps only A.
                    if (object != null && object.has("Id") && object.has("Name")) {
                        LocationBean local = new LocationBean();
                        local.setId(object.optString("Id"));
                        local.setName(object.optString("Name"));
                        loaded.add(local);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the message is shown and the list is still cleared.
                        if (status.getStatus() <= 0) {
                            ToastUtil.getInstance().show(status.getMsg());
                        }
                        // Built in a separate list off the UI thread and copied in here, so the
                        // adapter never sees a half-filled list.
                        locations.clear();
                        locations.addAll(loaded);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }
}

/*
 * Shows the child locations found under the parent id passed in the launching intent, as a list
 * the user can pick from. onCreate reads the optional "localId" extra and asks WXAppService for
 * the dictionary entries under it. It turns each JSON object's Id and Name into a LocationBean in
 * the shared locations list, then binds that list to the ListView through LocationAdapter. A
 * tapped row is handed to CitySelectListener, which receives this activity. When the service
 * status is not positive, its message is toasted and the list stays empty.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.LocationBean;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityActivity extends BaseActivity{

    /**
     * Stays null when the intent has no extras, and is then passed as is to the dictionary lookup.
     */
    private String localId;
    /**
     * Filled once in onCreate before the adapter is built; getCount reads this outer list
     * directly.
     */
    List<LocationBean> locations = new ArrayList<LocationBean>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local);
        listView = findViewById(R.id.lv_local);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            localId = extras.getString("localId");
        }
        WXAppService service = new WXAppService();
        ServiceStatus serviceStatus = service.GetDictListByParentId(localId);
        if (serviceStatus.getStatus() > 0) {
            JSONArray arr = serviceStatus.getMsgJsonArray();
            // An element without an Id or Name throws JSONException from getString; it is printed
            // and skipped, so the list can hold fewer rows than the array.
            for (int i = 0; i < arr.length(); i++) {
                LocationBean local = new LocationBean();
                try {
                    JSONObject object = (JSONObject) arr.get(i);
                    local.setId(object.getString("Id"));
                    local.setName(object.getString("Name"));
                    locations.add(local);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            ToastUtil.getInstance().show(serviceStatus.getMsg());
        }
        // The adapter and click listener are set even after a failed lookup, so the list is bound
        // but empty.
        LocationAdapter adapter = new LocationAdapter(locations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CitySelectListener(this));
    }

    public class LocationAdapter extends BaseAdapter {
        private List<LocationBean> locations;

        public LocationAdapter(List<LocationBean> locations) {
            this.locations = locations;
        }

        @Override
        public int getCount() {
            return CityActivity.this.locations.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The holder is kept in the row's tag, so location_item is inflated and searched with
            // findViewById only when no recycled view is offered.
            CityViewHolder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.location_item, parent, false);
                holder = new CityViewHolder();
                holder.nameView = convertView.findViewById(R.id.local_name);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }
            LocationBean location = locations.get(position);
            holder.nameView.setText(location.getName());
            return convertView;
        }

        class CityViewHolder {
            TextView nameView;
        }
    }
}

/*
 * Lists the child locations of the id passed in as "localId". onCreate asks WXAppService for the
 * dictionary entries under that parent on the calling thread. It turns each JSON object with Id
 * and Name into a LocationBean and shows the names through LocationAdapter. A status of zero or
 * below shows the service message in a toast and leaves the list empty. Row clicks go to
 * TownItemClickListener.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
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

public class TownActivity extends BaseActivity {

    private ListView listView;
    List<LocationBean> locations=new ArrayList<LocationBean>();

    private String localId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local);
        listView = findViewById(R.id.lv_local);

        Intent intent = getIntent();

        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Without extras, localId stays null and is passed to the service as null.
            localId = extras.getString("localId");
        }

        //按上级Id加载数据字典
        WXAppService appService = new WXAppService();
        ServiceStatus status = appService.GetDictListByParentId(localId);

        if(status.getStatus() <= 0){
            ToastUtil.getInstance()
                    .show(status.getMsg());
        }else {
            JSONArray typeArray = status.getMsgJsonArray();

            for(int i=0;i<typeArray.length();i++){
                LocationBean location = new LocationBean();
                // If Id or Name is missing, getString throws before add, so that entry is skipped
                // and the rest still load.
                try {
                    JSONObject type = (JSONObject)typeArray.get(i);
                    location.setId(type.getString("Id"));
                    location.setName(type.getString("Name"));
                    locations.add(location);

                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }
        }

        // The adapter receives the same list object as locations, so getCount and getView read one
        // list.
        LocationAdapter adapter = new LocationAdapter(locations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TownItemClickListener(this));
    }

    public class LocationAdapter extends BaseAdapter {

        private List<LocationBean> items;

        public LocationAdapter(List<LocationBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return locations.size();
        }

        @Override
        public Object getItem(int p) {
            // Returns the position boxed as an Integer, not the LocationBean at that position.
            return p;
        }

        @Override
        public long getItemId(int p) {
            return p;
        }

        @Override
        public View getView(final int pos, View view, ViewGroup viewGroup) {
            LocationViewHolder holder;
            // New rows get a holder stored in their tag; recycled rows take their holder back from
            // the tag, which skips the findViewById lookup.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.location_item, viewGroup, false);
                holder = new LocationViewHolder();
                holder.nameView = view.findViewById(R.id.local_name);
                view.setTag(holder);
            } else {
                holder = (LocationViewHolder) view.getTag();
            }

            holder.nameView.setText(items.get(pos).getName());
            return view;
        }

        class LocationViewHolder {
            TextView nameView;
        }
    }
}

/*
 * Lists robot users by nickname in a swipe-to-refresh list. Users come from the AppCache map when
 * it exists. Otherwise a progress view is shown and loadRobots fetches contacts on a new thread,
 * handing the result to FetchContactsCallback. Refresh, item-click and touch handling live in
 * listener classes that receive this activity, and robotUsers is the list the adapter shows.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMContact;
import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.domain.RobotUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RobotsActivity extends BaseActivity {

    public static final String TAG = RobotsActivity.class.getSimpleName();
    RobotListAdapter listAdapter;
    SwipeRefreshLayout swipeLayout;
    InputMethodManager inputMethodManager;
    View progressBar;
    /**
     * Passed to the adapter as its backing list, so changes made here appear once the adapter is
     * notified.
     */
    List<RobotUser> robotUsers = new ArrayList<RobotUser>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_fragment_robots);
        // INPUT_METHOD_SERVICE is the static Context constant, reached here through the instance.
        inputMethodManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        ListView listView = findViewById(R.id.list);
        swipeLayout = findViewById(R.id.swipe_layout);
        // Applies the four holo colours to the refresh spinner only on API 14 and above.
        if (Build.VERSION.SDK_INT >= 14) {
            swipeLayout.setColorSchemeResources(
                    android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
        }

        progressBar = findViewById(R.id.progress_bar);
        swipeLayout.setOnRefreshListener(new RobotRefreshListener(this));

        Map<String, RobotUser> robotUserMap = AppCache.getInstance().getRobotUserMap();
        // A cached map skips the fetch. values() adds users in the map's own iteration order.
        if(robotUserMap!=null){
            robotUsers.addAll(robotUserMap.values());
        }else {
            progressBar.setVisibility(View.VISIBLE);
            loadRobots();
        }

        // The resource argument 1 is not used for drawing rows, because getView inflates
        // em_row_robots itself.
        listAdapter = new RobotListAdapter(this, 1, robotUsers);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new RobotItemClickListener(this));
        listView.setOnTouchListener(new RobotTouchListener(this));
    }


    /**
     * load robot list
     */
    final void loadRobots(){
        fetchContacts(new FetchContactsCallback(this));
    }


    /**
     * Runs the fetch on a new thread so onCreate does not wait for it.
     */
    private void fetchContacts(final EMValueCallBack<List<EMContact>> callBack){
        new Thread(new FetchContactsRunnable(this, callBack)).start();
    }

    class RobotListAdapter extends ArrayAdapter<RobotUser> {

        private LayoutInflater inflater;

        public RobotListAdapter(Context context, int res, List<RobotUser> users) {
            super(context, res, users);
            this.inflater = LayoutInflater.from(context);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row when one is passed in and inflates a new one only when none is
            // available.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.em_row_robots, parent, false);
            }

            //set robot's nickname

            TextView textView = convertView.findViewById(R.id.name);
            RobotUser robotUser = getItem(position);

            textView.setText(robotUser.getNick());
            return convertView;
        }

    }
}

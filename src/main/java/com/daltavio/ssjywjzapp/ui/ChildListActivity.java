/*
 * Lists the logged-in parent's children, loading them through ChildListLoadTask on a background
 * thread in onCreate and again on each onResume. Each row shows the child's name, a slash-joined
 * area and grade line, and a boy or girl icon. A long-press stores the pressed child's map in
 * selectedChild before the menu appears. Deleting calls the service, refetches the list by HX user
 * name and swaps it into the adapter. Editing opens ChildEditActivity with the child's Id, and the
 * top bar's 添加 button is wired to ChildListAddListener.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.common.WXLoginInfo;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.helper.JsonUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 孩子列表信息
 */
public class ChildListActivity extends BaseActivity {
    ListView childListView;
    /**
     * One map per child, using keys such as Id, Sex, GradeName and the three area names; replaced
     * after a delete.
     */
    ArrayList<Map<String, Object>> children;
    ServiceStatus status;
    WXAppService service;
    WXLoginInfo loginInfo;
    ChildAdapter adapter;
    /**
     * Set when a context menu opens and read when one of its items is chosen, so the action
     * applies to the pressed row.
     */
    private Map<String, Object> selectedChild;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_list);

        WxTop wxTop = new WxTop(this);
        wxTop.getRight().setVisibility(View.GONE);
        wxTop.getTitle().setText("孩子管理");
        wxTop.getRight().setVisibility(View.VISIBLE);
        wxTop.getRight().setText("添加");
        wxTop.getRight().setOnClickListener(new ChildListAddListener(this));

        childListView = findViewById(R.id.wxchild_lv);

        this.loadChildren();
        this.registerForContextMenu(childListView);
    }

    private void loadChildren() {
        loginInfo = new WXLoginInfo(getApplication());
        // Fresh login info and a new service are assigned before the thread starts, since the task
        // is given this activity and reads them from it.
        service = new WXAppService();
        new Thread(new ChildListLoadTask(this)).start();
    }

    public class ChildAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<Map<String, Object>> data;
        private LayoutInflater inflater;
        private int layoutRes;
        private String[] keys;
        private int[] viewIds;
        private ViewHolder holder;

        public ChildAdapter(Context context,
                            ArrayList<Map<String, Object>> data, int layoutRes, String[] keys,
                            int[] viewIds) {
            this.data = data;
            this.context = context;
            this.inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Keys and view ids are copied into new arrays, so later changes to the caller's
            // arrays do not alter how rows bind.
            this.keys = new String[keys.length];
            this.viewIds = new int[viewIds.length];
            this.layoutRes = layoutRes;
            System.arraycopy(keys, 0, this.keys, 0, keys.length);
            System.arraycopy(viewIds, 0, this.viewIds, 0, viewIds.length);
        }

        /**
         * This only swaps the reference; the caller must then call notifyDataSetChanged, as the
         * delete path does.
         */
        public void setData(ArrayList<Map<String, Object>> data) {
            this.data = data;
        }

        private class ViewHolder {
            TextView nameText;
            TextView infoText;
            ImageView avatar;
        }

        @Override
        public int getCount() {
            return this.data.size();
        }

        @Override
        public Object getItem(int position) {
            return this.data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row carries its ViewHolder as its tag. A new row inflates layoutRes and
            // finds the name, info and avatar views by viewIds[0], [1] and [2].
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(layoutRes, null);
                holder = new ViewHolder();
                holder.nameText = (TextView) convertView
                        .findViewById(viewIds[0]);
                holder.infoText = (TextView) convertView
                        .findViewById(viewIds[1]);
                holder.avatar = (ImageView) convertView
                        .findViewById(viewIds[2]);
                convertView.setTag(holder);
            }

            Map<String, Object> item = this.data.get(position);
            // Only keys[0] is used, as the name key; the info line reads fixed keys instead.
            holder.nameText.setText((String) item.get(keys[0]));
            // For example, areas "A", "B", "C" and grade "G" give "A/B/C/G"; a missing key shows
            // up as "null" in the text.
            holder.infoText.setText((String) item.get("Areax2Name") + "/"
                    + (String) item.get("Areax1Name") + "/"
                    + (String) item.get("AreaxName") + "/"
                    + (String) item.get("GradeName"));
            // A Sex value of "0" shows the girl icon; any other value shows the boy icon.
            if (((String) item.get("Sex")).equals("0")) {
                holder.avatar.setImageResource(R.drawable.wx_girl);
            } else {
                holder.avatar.setImageResource(R.drawable.wx_boy);
            }
            return convertView;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        this.loadChildren();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view,
                                    ContextMenu.ContextMenuInfo info) {

        super.onCreateContextMenu(menu, view, info);

        AdapterView.AdapterContextMenuInfo menuinfo = (AdapterView.AdapterContextMenuInfo) info;
        // Captured before the menu inflates, because the MenuItem passed to onContextItemSelected
        // is not used to look the row up again here.
        selectedChild = (Map<String, Object>) this.childListView
                .getItemAtPosition(menuinfo.position);
        getMenuInflater().inflate(R.menu.wx_context_child_list, menu);

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.delete_child) {
            WXAppService service = new WXAppService();
            // The service message is shown whether the delete succeeded or not; the list is then
            // refetched here on the UI thread rather than through the load task.
            ServiceStatus status = service.deleteStudent((String) selectedChild.get("Id"));
            Toast.makeText(getApplicationContext(), status.getMsg(),
                    Toast.LENGTH_LONG).show();
            // 重新获得孩子列表
            ServiceStatus children = service.getStudentListByHXUsername(new WXLoginInfo(getApplication()).getHxusername());
            this.children =
                    JsonUtil.toMapList(children.getMsgJsonArray());
            adapter.setData(this.children);
            adapter.notifyDataSetChanged();
            handled = true;
        } else if (item.getItemId() == R.id.edit_child) {
            Intent intent = new Intent(ChildListActivity.this,
                    ChildEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Id", (String) selectedChild.get("Id"));
            intent.putExtras(bundle);
            startActivity(intent);
            handled = true;
        }
        // Items that are neither delete nor edit fall through to the default handling.
        return handled ? handled : super.onContextItemSelected(item);
    }

}

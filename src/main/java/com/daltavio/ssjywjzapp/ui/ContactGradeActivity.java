/*
 * Lists the classes tied to the logged-in account as a class address book. onCreate takes the
 * username from WXLoginInfo and asks WXGrade.GetMergeGrade for the class rows. A null result is
 * toasted as a server or network error and stops setup. Otherwise GradeAdapter binds each row map
 * to a list item, GradeItemClickListener receives the same rows for taps, and adjustListViewHeight
 * sets the ListView height from the measured heights of all its rows.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.common.WXLoginInfo;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WXGrade;
import com.daltavio.ssjywjzapp.bean.WxTop;

import java.util.ArrayList;
import java.util.Map;

/**
 * 通讯
 */
public class ContactGradeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_grade);

        Bundle extras = getIntent().getExtras();

        WxTop top = new WxTop(this);
        top.getRight().setVisibility(View.GONE);
        TextView title = top.getTitle();
        title.setText("班级通讯录");

        WXLoginInfo wxLoginInfo = new WXLoginInfo(this.getApplication());
        ArrayList<Map<String, Object>> gradeMap;

        // 获取班级列表
        final String USERACCOUNT = wxLoginInfo.getUsername();
        // Only null is treated as a failure; an empty list still goes on to bind and shows no
        // rows.
        gradeMap = WXGrade.GetMergeGrade(USERACCOUNT);

        if(gradeMap==null){
            Toast.makeText(getApplicationContext(), "服务器或网络异常", Toast.LENGTH_SHORT).show();
            return;
        }else{
            // Only ClassID is read through these keys, as keys[0]; the name and area lines use the
            // fixed keys StudentName, GradeName and ClassName.
            String gradeColumns[] = { "ClassID", "ClassName" };
            int gradeTo[] = { R.id.wxart_grade_gradeid, R.id.wxart_grade_name };

            GradeAdapter gradeAdapter= new GradeAdapter(this, gradeMap,  R.layout.wx_article_grade_list_item , gradeColumns, gradeTo);
            final ListView grade_lv = findViewById(R.id.wxart_grade_lv);
            grade_lv.setAdapter(gradeAdapter);
            grade_lv.setOnItemClickListener(new GradeItemClickListener(this, gradeMap));
            // Must run after setAdapter, since it measures rows through the list's adapter; with
            // no adapter it does nothing.
            adjustListViewHeight(grade_lv);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 重新设置ListView的高度
     */
    public void adjustListViewHeight(ListView listView) {
        // Each row is built fresh with a null convertView and measured with measure(0, 0), which
        // is UNSPECIFIED on both axes. The heights are summed, then dividers between rows and a
        // fixed 260 px are added. For example, three rows of 120 px with a 2 px divider give 360 +
        // 260 + 4 = 624 px; with no rows the result is 260 minus one divider height.
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            int height = 0;
            int padding = 260;
            for (int i = 0; i < adapter.getCount(); i++) {
                View item = adapter.getView(i, null, listView);
                item.measure(0, 0);
                height += item.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = height  +  padding + (listView.getDividerHeight() * (adapter.getCount() - 1));
            listView.setLayoutParams(params);
        }
    }


    /**
     * Binds row maps to list items through copied key and view-id arrays; the single holder field
     * is reassigned on every getView call.
     */
    public class GradeAdapter extends BaseAdapter {
        private ArrayList<Map<String, Object>> grades;
        private Context context;
        private LayoutInflater inflater;
        private String keys[] = null;
        private int viewIds[] = null;
        private GradeViewHolder holder;
        private int layoutId;

        public GradeAdapter(Context context, ArrayList<Map<String, Object>> grades, int layoutId, String[] from, int[] to) {
            this.grades = grades;
            this.context = context;
            this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.keys = new String[from.length];
            this.viewIds = new int[to.length];
            this.layoutId = layoutId;
            // Copies the caller's arrays, so later changes to them do not change the binding.
            System.arraycopy(from, 0, keys, 0, from.length);
            System.arraycopy(to, 0, viewIds, 0, to.length);
        }

        @Override
        public int getCount() {
            return grades.size();
        }

        @Override
        public Object getItem(int position) {
            return grades.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView != null) {
                holder = (GradeViewHolder) convertView.getTag();
            } else {
                // Inflating with a null parent means the row root's layout_ attributes from XML
                // are not applied.
                convertView = inflater.inflate(layoutId, null);
                holder = new GradeViewHolder();
                holder.gradeIdView = convertView.findViewById(viewIds[0]) ;
                holder.nameView = convertView.findViewById(viewIds[1]);
                holder.areaView = convertView.findViewById(R.id.wxtxt_area);
                convertView.setTag(holder);
            }

            Map<String, Object> mapData = grades.get(position);
            // The ClassID value is cast to String, so a value of another type throws
            // ClassCastException.
            holder.gradeIdView.setText((String) mapData.get(keys[0]));
            // A missing StudentName, GradeName or ClassName appears as the text "null", since
            // string concatenation prints null that way.
            holder.nameView.setText((String) mapData.get("StudentName") + "的班级通讯录");
            holder.areaView.setText(mapData.get("GradeName") + (String) mapData.get("ClassName") + "班");
            return convertView;
        }

        private class GradeViewHolder {
            TextView gradeIdView;
            TextView nameView;
            TextView areaView;
        }
    }
}

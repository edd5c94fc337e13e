/*
 * Shows one article type split into grade tabs. initViews reads artType and a parcelable
 * ChildGrade list from the intent and copies each grade's name and id into two parallel lists.
 * onCreate then styles the ScrollIndicatorView and joins it to the ViewPager through
 * GradeTabPagerAdapter. initViews has to run first, because the adapter's getCount reads
 * gradeNames. Each page is a bare ListView that an ArticleListLoader fills on its own thread.
 * ArticleListAdapter binds each row from a map of article fields.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ChildGrade;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 按年级分类展示文章
 */
public class ArticlesGradeActivity extends BaseActivity {
    WXLoginInfo loginInfo;
    WXAppService appService;
    ServiceStatus serviceStatus;
    String artType;

    private  ScrollIndicatorView tabIndicator;
    private ViewPager pager;
    private IndicatorViewPager indicatorPager;
    
    /**
     * gradeNames and gradeIds are parallel, so index i in both refers to childGrades.get(i), and a
     * tab position indexes both.
     */
    private List<String> gradeNames=new ArrayList<>();
    List<String> gradeIds=new ArrayList<>();
    private List<ChildGrade> childGrades = new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles_grade);
        initViews();
        //设置切换时的字体大小、颜色
        tabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFFFF3030, 0xFF888888).setSize(12,12));
        //设置滚动游标
        tabIndicator.setScrollBar(new ColorBar(this, 0xFFFF3030, 3));

        // The ViewPager keeps two pages on each side of the current one.
        pager.setOffscreenPageLimit(2);
        indicatorPager = new IndicatorViewPager(tabIndicator, pager);

        indicatorPager.setAdapter(new GradeTabPagerAdapter());

    }

    private void initViews() {
        Bundle bd = this.getIntent().getExtras();
        artType = bd.getString("artType");
        // This replaces the empty initial list with the intent's list. The loop below depends on
        // it being present.
        childGrades = bd.getParcelableArrayList("ChildGrades");
        for (int i=0;i<childGrades.size();i++) {
            gradeNames.add(childGrades.get(i).getGradeName());
            gradeIds.add(childGrades.get(i).getGradeId()) ;
        }
        pager = findViewById(R.id.articles_pager);
        tabIndicator = findViewById(R.id.tab_indicator);
        WxTop top = new WxTop(this);
        top.getRight().setVisibility(View.GONE);
        top.getTitle().setText(Dict.InfoType.get(artType));

        loginInfo = new WXLoginInfo(getApplication());

    }

    class GradeTabPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
        /**
         * Gives whatever receives this adapter, such as ArticleListLoader, a reference to the
         * enclosing activity.
         */
        final ArticlesGradeActivity activity = ArticlesGradeActivity.this;
        private GradeTabPagerAdapter() {}

        @Override
        public int getCount() {
            // There is one tab per grade, so an empty grade list gives a pager with no pages.
            return gradeNames.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // The root of the tab_top layout must be a TextView because of the cast below.
                convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(gradeNames.get(position));
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // The page is created empty, and its rows arrive later from the loader.
                convertView = new ListView(container.getContext());
            }
            // Offline, the page stays an empty ListView. Online, every call starts a new loader
            // thread, so a page that is built again for the same position loads again.
            if (NetworkUtils.isConnected()) {
                new Thread(new ArticleListLoader(this,position,convertView)).start();
            }
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_UNCHANGED tells the pager that existing pages never move or disappear, so a
            // data-set change does not rebuild them.
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }

    /**
     * 文章列表Adapter
     */
    public class ArticleListAdapter extends BaseAdapter {
        private ArticleViewHolder holder;
        private ArrayList<Map<String, Object>> data;
        private Context context;
        private LayoutInflater inflater;
        private String[] fromKeys;
        private int[] toIds;
        private int layoutId;

        /**
         * from and to are parallel. fromKeys[0..2] are the map keys for title, image path and
         * date, and toIds[0..2] are the matching view ids. Both arrays are copied, so later
         * changes to the caller's arrays do not affect this adapter.
         */
        public ArticleListAdapter(Context context,
                                  ArrayList<Map<String, Object>> infos, int resource,
                                  String[] from, int[] to) {
            data = infos;
            this.context = context;
            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            fromKeys = new String[from.length];
            toIds = new int[to.length];
            layoutId = resource;
            System.arraycopy(from, 0, fromKeys, 0, from.length);
            System.arraycopy(to, 0, toIds, 0, to.length);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            if (convertView != null) {
                // A recycled row brings its holder through the view tag. The holder field only
                // ever holds the row bound in the current call.
                holder = (ArticleViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(layoutId, null);
                holder = new ArticleViewHolder();
                holder.titleText = convertView.findViewById(toIds[0]);
                holder.image = convertView.findViewById(toIds[1]);
                holder.date = convertView.findViewById(toIds[2]);
                // content always uses R.id.wxart_item_tit, not an entry from toIds.
                holder.content = convertView.findViewById(R.id.wxart_item_tit);
                convertView.setTag(holder);
            }
            // 复用的视图缺少所需控件时重新创建
            if (holder.titleText == null || holder.date == null || holder.content == null || holder.image == null) {
                convertView = inflater.inflate(layoutId, null);
                holder = new ArticleViewHolder();
                holder.titleText = convertView.findViewById(toIds[0]);
                holder.image = convertView.findViewById(toIds[1]);
                holder.date = convertView.findViewById(toIds[2]);
                holder.content = convertView.findViewById(R.id.wxart_item_tit);
                convertView.setTag(holder);

            }
            Map<String, Object> entry = data.get(pos);
            Object obj = entry.get(fromKeys[0]);
            // The title is rendered as HTML, and a missing value shows as empty text.
            holder.titleText.setText(Html.fromHtml(obj == null ? "" : (String) obj));

            obj = entry.get(fromKeys[1]);
            // The stored value is a path relative to Dict.AppCenterStringUrl. Glide shows
            // image_hint until the image loads, then center-crops it.
            obj = Dict.AppCenterStringUrl + obj;
            Glide.with(ArticlesGradeActivity.this).load((String) obj).placeholder(R.drawable.image_hint).centerCrop().into((holder.image));

            // Only the first ten characters are kept, so a value shaped "YYYY-MM-DDThh:mm:ss"
            // shows as "YYYY-MM-DD". The value must be present and at least ten characters long.
            holder.date.setText(entry.get(fromKeys[2]).toString().substring(0, 10));

            // This reads the fixed key "InfoTitle" instead of a key from fromKeys.
            holder.content.setText((String) entry.get("InfoTitle"));
            return convertView;
        }

        private class ArticleViewHolder {
            TextView titleText;
            TextView date;
            TextView content;
            ImageView image;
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
}

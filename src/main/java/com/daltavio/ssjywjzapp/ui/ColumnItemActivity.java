/*
 * Displays one content column: a header with a rolling ad pager above a swipe-to-refresh
 * RecyclerView of articles. onCreate takes the column name and id from the intent extras, then
 * initViews sets up the title bar, list and header. Only when the device is connected does
 * initViews create the WXAppService and start two background threads, running ColumnItemLoadTask
 * and ColumnItemTopLoadTask, each given this activity. fetchTopArticles pulls one page of articles
 * and advances the shared page, loading and lastTopCount fields. Pull-to-refresh and load-more
 * both defer their work to runnables posted after refreshDelayMs.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.ColumnItemAdapter;
import com.daltavio.ssjywjzapp.bean.FocusArticle;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.TopArticle;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 栏目
 */
public class ColumnItemActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.e {

    LinearLayout loadingView;
    SwipeRefreshLayout swipeLayout;
    RecyclerView recyclerView;
    RollPagerView rollPager;
    /**
     * Created only in initViews when connected; fetchTopArticles dereferences it, so it must not
     * be called before that.
     */
    WXAppService service;
    Context appContext;

    String columnName;
    String columnId;
    /**
     * Stays null until one of the load tasks supplies it; onRefresh checks for that.
     */
    ColumnItemAdapter adapter;
    View topView;
    List<FocusArticle.ListBean> focusList = new ArrayList<FocusArticle.ListBean>();
    List<TopArticle.ListBean> topList = new ArrayList<TopArticle.ListBean>();

    /**
     * Next page index to request. It starts at 1 and is incremented by fetchTopArticles after each
     * page that parses into a non-null list.
     */
    int page=1;
    /**
     * Cleared by fetchTopArticles after a page parses successfully.
     */
    boolean loading=false;
    /**
     * Size of the most recent page that parsed into a list.
     */
    int lastTopCount=0;
    boolean loadFinished=false;
    /**
     * Delay in milliseconds shared by the refresh and load-more runnables.
     */
    private int refreshDelayMs = 1500;
    private TextView adTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_item);
        Bundle extras = getIntent().getExtras();
        // Both extras are read without a null check: columnName becomes the title and columnId
        // selects the articles fetched.
        columnName = extras.getString("columnName");
        columnId = extras.getString("columnId");
        appContext = getApplicationContext();
        initViews();
    }

    private void initViews() {
        WxTop top = new WxTop(this);
        TextView title = top.getTitle();
        title.setText(columnName);

        top.getRight().setVisibility(View.GONE);

        loadingView = findViewById(R.id.column_loading);
        recyclerView = findViewById(R.id.rv_list);
        swipeLayout = findViewById(R.id.swipeLayout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The header is inflated with no parent, and the pager and ad title are looked up inside
        // it rather than in the activity layout.
        topView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.column_item_top, null);
        rollPager = topView.findViewById(R.id.column_item_top_ad);
        adTitleView = topView.findViewById(R.id.column_item_top_ad_title);

        // 设置播放时间间隔
        int interval = getResources().getInteger(R.integer.roll_interval);
        rollPager.setPlayDelay(interval);

        rollPager.setHintView(new ColorPointHintView(getApplicationContext(), Color.RED, Color.WHITE));
        // Without a connection, neither the service nor the loads start, so the adapter stays null
        // and a pull just stops the spinner.
        if(NetworkUtils.isConnected()){
            service = new WXAppService();
            loadFocusArticles();
            loadTopArticles();
        }
    }

    /**
     * 加载焦点文章
     */
    final void loadFocusArticles() {
        // Each call starts a new thread running the task with this activity.
        new Thread(new ColumnItemLoadTask(this)).start();
    }

    /**
     * 加载顶级文章
     */
    private void loadTopArticles() {
        new Thread(new ColumnItemTopLoadTask(this)).start();
    }


    /**
     * Returns false when there is no active network as well as when the active one is not
     * connected.
     */
    final boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 获取Top文章
     */
    public List<TopArticle.ListBean> fetchTopArticles(int pageIndex) {
        // Returns an empty list unless the status is exactly 1 and the message parses into a
        // TopArticle with a non-null list; a status above 1 passes the outer check but skips
        // parsing. The request asks for page pageIndex with 10 items per page. For example, if
        // page is 3 and the reply holds 10 items, lastTopCount becomes 10 and page becomes 4.
        List<TopArticle.ListBean> listBeens = new ArrayList<>();
        ServiceStatus serviceStatus = service.GetWebPageList(columnId, pageIndex, 10);
        if (serviceStatus.getStatus() >= 1) {
            if (serviceStatus.getStatus() == 1) {
                JSONObject msg = serviceStatus.getMsgJsonObject();
                Gson gson = new Gson();
                // Gson parses the string form of the message object into TopArticle.
                TopArticle articles = gson.fromJson(String.valueOf(msg), TopArticle.class);
                if (articles != null) {
                    listBeens = articles.getList();
                    if (listBeens != null) {
                        lastTopCount = listBeens.size();
                        page++;
                        loading = false;
                    }
                }
            }
        }
        return listBeens;
    }

    private void back() {
        finish();
    }


    @Override
    public void a() {
        swipeLayout.setEnabled(false);
        recyclerView.postDelayed(new LoadMoreRunnable(this), refreshDelayMs);
    }

    @Override
    public void onRefresh() {
        // Before any adapter exists there is nothing to reload, so the spinner is stopped at once.
        if (adapter == null) {
            swipeLayout.setRefreshing(false);
            return;
        }
        adapter.b(false);
        // A Handler made here binds to the main thread's looper, so RefreshRunnable runs on the UI
        // thread after the delay.
        Handler handler = new Handler();
        handler.postDelayed(new RefreshRunnable(this), refreshDelayMs);
    }


}

/*
 * Runs the credit exchange home screen: a header with a rotating banner pager and the user's
 * credit score, a RecyclerView of goods, pull-to-refresh and load-more. initViews builds the
 * header and fetches the score synchronously, then onCreate, only when NetworkUtils reports a
 * connection, creates appService and starts the background threads of loadBanners and loadGoods.
 * fetchGoodsPage requests pages of 10 through appService and advances the shared paging state
 * currentPage, lastPageSize and isLoading, so it depends on onCreate having created appService.
 * Refresh and load-more both act through runnables posted with refreshDelayMillis.
 */
package com.daltavio.ssjywjzapp.emall;

import android.content.Context;
import android.content.Intent;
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.GoodsItemAdapter;
import com.daltavio.ssjywjzapp.bean.GoodsInfos;
import com.daltavio.ssjywjzapp.bean.GoodsTopPic;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.ui.BaseActivity;
import com.daltavio.ssjywjzapp.ui.WxWebActivity;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学分换礼页面
 */

public class ExchangeIndexActivity extends BaseActivity  implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.e {
    RollPagerView adPager;
    private TextView scoresText;
    private TextView getScoresText;
    private FloatingActionButton cartButton;
    private FloatingActionButton orderButton;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView goodsRecyclerView;
    View headerView;
    GoodsItemAdapter goodsAdapter;
    WXAppService appService;

    List<GoodsTopPic.ListBean> bannerList = new ArrayList<>();
    List<GoodsInfos.GoodsInfo> goodsInfoList = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and fetchGoodsPage advances it after each page that
     * parses with a list, also recording that page's size in lastPageSize and clearing isLoading.
     */
    int currentPage = 1;
    boolean isLoading = false;
    int lastPageSize = 0;
    boolean isRefreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_index);
        initViews();
        // Without a connection appService stays null and neither loader thread starts.
        if (NetworkUtils.isConnected()){
            appService = new WXAppService();
            loadBanners();
            loadGoods();
        }
    }


    private void loadBanners() {
        // GoodsBigNewsLoader runs on a plain new thread, and no reference to the thread is kept.
        new Thread(new GoodsBigNewsLoader(this)).start();

    }

    private void loadGoods() {
        new Thread(new VoiceLoader(this)).start();
    }

    /**
     * 获取更多商品分页
     *
     * @param pageindex 页码
     */
    final List<GoodsInfos.GoodsInfo> fetchGoodsPage(int pageindex) {
        List<GoodsInfos.GoodsInfo> goodsList = new ArrayList<>();
        // The page size is fixed at 10, and both arguments are sent as strings.
        ServiceStatus goodsStatus = appService.GetGoodsList(String.valueOf(pageindex), "10");
        // Only status 1 counts as success here; any other status returns the empty list and leaves
        // currentPage unchanged, so the next call asks for the same page again.
        if (goodsStatus.getStatus() == 1) {
            //获取后台返回的msg
            if (goodsStatus.getStatus() == 1) {//获取后台状态码
                JSONObject jsonObject = goodsStatus.getMsgJsonObject();
                Gson gson = new Gson();
                // A null message object becomes the text null, which Gson parses to null, so the
                // empty list is returned.
                GoodsInfos infos = gson.fromJson(String.valueOf(jsonObject), GoodsInfos.class);
                if (infos != null) {
                    // If the parsed result has no list, goodsList becomes null and null is
                    // returned instead of an empty list. The paging fields change only when a list
                    // is present: a page of 10 items sets lastPageSize to 10 and moves currentPage
                    // from 1 to 2.
                    goodsList = infos.getList();
                    if (goodsList != null) {
                        lastPageSize = goodsList.size();//获取刷新增加的数量
                        currentPage++;//获取下一页
                        isLoading = false;//取消刷新状态
                    }
                }
            }
        }
        return goodsList;
    }

    private void initViews() {
        WxTop wxTop = new WxTop(this);
        wxTop.getTitle().setText("学分换礼");
        wxTop.getRight().setText("我的");
        wxTop.getRight().setVisibility(View.GONE);
        swipeRefreshLayout = findViewById(R.id.goods_swipeLayout);
        goodsRecyclerView = findViewById(R.id.goods_list);
        //设置刷新事件
        swipeRefreshLayout.setOnRefreshListener(this);
        //刷新的颜色
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        //设置RecyclerView的显示
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // The header is inflated from the application context with no parent view.
        headerView = inflater.inflate(R.layout.activity_exchange_index_top, null);
        adPager = headerView.findViewById(R.id.exchange_index_ad);
        //设置播放时间间隔
        adPager.setPlayDelay(getResources().getInteger(R.integer.roll_interval));
        //设置指示器颜色
        adPager.setHintView(new ColorPointHintView(getApplicationContext(), Color.RED, Color.WHITE));
        scoresText = (TextView)headerView. findViewById(R.id.scores);
        getScoresText = headerView.findViewById(R.id.getScores);
        getScoresText.setOnClickListener(new RefreshClickListener(this));
        // The score is fetched synchronously while the view is built, whatever the connection
        // state, so onCreate waits for GetUserInfo to finish.
        scoresText.setText(fetchUserScore());
        cartButton = findViewById(R.id.shop_cart);
        orderButton = findViewById(R.id.shop_order);
        cartButton.setOnClickListener(new ShoppingCartClickListener(this));
        orderButton.setOnClickListener(new OrderListClickListener(this));
    }

    public void openScoreRules(){
        // Connectivity is checked again at call time through isNetworkAvailable instead of relying
        // on the NetworkUtils check done in onCreate.
        if (isNetworkAvailable()){
            Intent intent = new Intent(this, WxWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", Dict.AppCenterStringUrl + "/Information/InfoContentShow?infoId=fdf206e476f94fd887ae6ad5f348cd92&platform=android&ShowType=InfoContent");
            bundle.putString("title","学分规则");
            intent.putExtras(bundle);
            startActivity(intent);
        }else{
            TastyToaster.showToast(this,getString(R.string.no_network), 0, 3);
        }
    }

    /**
     * 获取用户学分，获取失败时读取本地保存的学分
     *
     * @return 用户学分
     */
    private String fetchUserScore(){
        String result = "0";
        WXLoginInfo userLoginInfo = new WXLoginInfo(this);
        String username = userLoginInfo.getUsername();//获取用户账号
        WXAppService appService = new WXAppService();
        ServiceStatus status = appService.GetUserInfo(username);
        //获取后台返回的msg
        if (status.getStatus() >= 0) {
            JSONObject jsonObject = status.getMsgJsonObject();
            if (jsonObject != null){
                //获取用户的Integral
                try {
                    // A missing Integral throws JSONException, which the catch absorbs, so the
                    // method returns 0 without touching the cached points; a successful read is
                    // cached for later failures.
                    result = jsonObject.getString("Integral");
                    if (result == null) result = "0";
                    SharedPrefs.putString2(this,"points",result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                result = SharedPrefs.getString2(this,"points","0");
            }
        }else {
            //把原来存的sharepref读出来
            result = SharedPrefs.getString2(this,"points","0");
        }
        return result;
    }

    class BannerAdapter extends LoopPagerAdapter {
        public BannerAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View a(ViewGroup container, int position) {
            // Each page is a new ImageView scaled FIT_XY and filled by Glide from bannerUrls at
            // the given position.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            //Glide 加载图片简单用法
            Glide.with(ExchangeIndexActivity.this).load(bannerUrls.get(position)).placeholder(R.drawable.image_hint).centerCrop().into(view);
            return view;
        }

        @Override
        public int a() {
            // Returns the size of bannerUrls, so the page count follows that list.
            return bannerUrls.size();
        }
    }

    /**
     * Read by BannerAdapter; it is declared after the adapter but initialized with the other
     * fields when the activity is constructed.
     */
    ArrayList<String> bannerUrls = new ArrayList<String>();
    ArrayList<String> otherUrls = new ArrayList<String>();


    /**
     * 下拉刷新时触发
     */
    @Override
    public void onRefresh() {
        // Until goodsAdapter is set there is nothing to refresh, so the spinner is stopped at
        // once.
        if (goodsAdapter == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        goodsAdapter.b(false);
        // The refresh work runs 1500 ms later through a Handler bound to the calling thread's
        // looper.
        new Handler().postDelayed(new RefreshRunnable(this), refreshDelayMillis);
    }


    /**
     * 上拉加载时触发
     */
    @Override
    public void a() {
        // Pull-to-refresh is disabled while more items load, and LoadMoreRunnable runs after
        // refreshDelayMillis on the RecyclerView's message queue.
        swipeRefreshLayout.setEnabled(false);
        goodsRecyclerView.postDelayed(new LoadMoreRunnable(this), refreshDelayMillis);
    }

    /**
     * The 1500 ms delay is shared by refresh and load-more; as an instance field it is set at
     * construction, before either callback can run.
     */
    private int refreshDelayMillis = 1500;//刷新延时时长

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
     * 判断网络是否连通
     */
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        NetworkInfo networkinfo = ((ConnectivityManager) this.getApplication().getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkinfo != null && networkinfo.isConnected();
    }
}

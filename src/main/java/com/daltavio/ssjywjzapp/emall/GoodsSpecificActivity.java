/*
 * Shows one mall item, passed in through the launching intent's extras, as a tab pager. The first
 * page holds price, score, stock, today's remaining allowance and a looping image banner; the
 * other pages are web views. onCreate reads every extra into fields and builds two tab titles, or
 * three when seller info is present. It then fetches banner picture paths from the service,
 * prefixes them with the app-center base URL, and hands the indicator and pager to
 * GoodsTabAdapter. The adapter reads those fields only when the pager asks for a page, so they
 * must be filled before setAdapter is called.
 */
package com.daltavio.ssjywjzapp.emall;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.GoodsPics;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GoodsSpecificActivity extends BaseActivity {

    /**
     * Two or three titles chosen in onCreate; the array's length is the tab count.
     */
    private String[] tabTitles;
    Boolean isLogin;
    WXLoginInfo loginInfo;
    WXAppService appService;
    private IndicatorViewPager indicatorPager;
    private ViewPager viewPager;
    private ScrollIndicatorView indicatorView;

    // 商品id，名称，介绍，价格，积分，日限购数量
    String goodsId;
    String goodsName;
    String goodsDes;
    String goodsPrice;
    String graphicDetailsUrl;
    String goodsScore;
    String goodsStock;
    String dayLimitNumber;
    /**
     * Number already bought, subtracted from the daily limit; set to "0" when the extra is missing
     * or empty.
     */
    private String sumGoodsNumber;
    String sellerInfo;
    /**
     * Parsed from goodsStock each time page 0 is built; zero or less shows the sold-out tip
     * instead of an allowance.
     */
    int stock;
    /**
     * Daily limit minus the amount already bought, e.g. limit 5 with 3 bought gives 2.
     */
    int canBuyNumber;
    private List<GoodsPics.ListBean> picList;
    String soldOutTip = "此商品已兑完，看看其他商品吧";
    String soldOutToday = "今日已售完，明日再来";


    /**
     * Holds only the page-0 view inflated in onCreate, which getViewForPage returns in place of
     * the pager's convertView.
     */
    private ArrayList<View> pageViews = new ArrayList<View>();// 第一项的view集合

    private View infoView;
    /**
     * Full banner image URLs, one per picture returned for this goods id; stays empty when the
     * service call reports failure.
     */
    private ArrayList<String> picUrls = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_specific);

        viewPager = findViewById(R.id.goods_specific_pager);
        indicatorView = findViewById(R.id.goods_specific_indicator);

        // 实例化控件
        getLayoutInflater();

        // Inflated without a parent because the pager attaches it later as page 0.
        infoView = LayoutInflater.from(this).inflate(R.layout.goods_infos, null);

        pageViews.add(infoView);// 第一项的view

        // 实例化公共标题栏
        WxTop wt = new WxTop(this);
        wt.getTitle().setText("商品详情");
        wt.getRight().setVisibility(View.GONE);

        // Every value arrives as a string; the numeric ones are parsed only later, in
        // getViewForPage.
        Bundle bundle = getIntent().getExtras();
        goodsId = bundle.getString("goodsId");
        goodsName = bundle.getString("goodsName");
        goodsDes = bundle.getString("goodsDes");
        goodsPrice = bundle.getString("goodsPrice");
        goodsScore = bundle.getString("goodsScore");
        goodsStock = bundle.getString("goodsStock");
        dayLimitNumber = bundle.getString("goodsDayLimitNumber");
        sumGoodsNumber = bundle.getString("goodsSumGoodsNumber");
        // The default keeps the later subtraction on a parsable number.
        if (TextUtils.isEmpty(sumGoodsNumber)) {
            sumGoodsNumber = "0";
        }

        graphicDetailsUrl = bundle.getString("graphicDetails");
        // The relative path is joined to the base with a slash, e.g. "a/b.html" becomes the base
        // followed by "/a/b.html".
        graphicDetailsUrl = Dict.AppCenterStringUrl + "/" + graphicDetailsUrl;

        sellerInfo = bundle.getString("goodsSellerInfo");
        // The tab count is decided before sellerInfo is prefixed below, because after prefixing
        // the string is never empty.
        if (TextUtils.isEmpty(sellerInfo)) {
            tabTitles = new String[]{"商品信息", "图文详情"};
        } else {
            tabTitles = new String[]{"商品信息", "图文详情", "爱心企业"};
        }
        // Prefixed even when empty; it is only loaded when the third tab exists.
        sellerInfo = Dict.AppCenterStringUrl + "/" + sellerInfo;

        // 获取登陆信息
        loginInfo = new WXLoginInfo(getApplicationContext());
        appService = new WXAppService();
        isLogin = loginInfo.isLogin();

        //获得商品轮换海报
        ServiceStatus res = this.appService.GetGoodsPics(goodsId);
        // A negative status skips the banner, leaving picUrls empty and the banner with no pages.
        if (res.getStatus() >= 0) {
            JSONObject jsonObj = res.getMsgJsonObject();
            Gson gson = new Gson();

            // The JSONObject goes through its string form so Gson can map it onto GoodsPics.
            GoodsPics goodsPics = gson.fromJson(String.valueOf(jsonObj), GoodsPics.class);
            if (goodsPics != null) {
                this.picList = goodsPics.getList();

                int i = 0;
                for (; i < this.picList.size(); i++) {
                    String pic = this.picList.get(i).getPicPath();
                    // Unlike the detail URLs, no slash is inserted here, so each picture path is
                    // appended to the base as it is.
                    String urlPic = Dict.AppCenterStringUrl + pic;
                    this.picUrls.add(urlPic);
                }
            }
        }

        float unSelectSize = 12;
        // Selected and unselected tabs share one size; only the colour changes on selection.
        float selectSize = unSelectSize * 1;

        int selectColor = 0xffff3030;
        int unSelectColor = Color.GRAY;
        indicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(selectColor, unSelectColor)
                .setSize(selectSize, unSelectSize));

        // Underline in the selected colour, 3 pixels high.
        indicatorView.setScrollBar(new ColorBar(this, selectColor, 3));

        // With at most three pages, a limit of three keeps every page that has been built in
        // memory.
        viewPager.setOffscreenPageLimit(3);
        indicatorPager = new IndicatorViewPager(indicatorView, viewPager);
        // Set last because the adapter reads tabTitles and the goods fields filled above.
        indicatorPager.setAdapter(new GoodsTabAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);       //窗口关闭状态
    }

    /**
     * Supplies tab labels and pages: page 0 is the prebuilt info view, page 1 loads the
     * graphic-details URL and page 2 the seller URL.
     */
    class GoodsTabAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
        final GoodsSpecificActivity activity = GoodsSpecificActivity.this;

        private GoodsTabAdapter() {
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // The tab_top layout's root is cast to TextView below, so it must be one.
                convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            return textView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // Page 0 ignores the pager's convertView and refills the shared view from the fields
            // each time it is built.
            if (position == 0) {
                convertView = pageViews.get(0);
                TextView tv1 = convertView.findViewById(R.id.goods_price);
                TextView tv2 = convertView.findViewById(R.id.goods_score);
                TextView tv3 = convertView.findViewById(R.id.goods_number);
                TextView tv4 = convertView.findViewById(R.id.goods_reserve);
                TextView tv5 = convertView.findViewById(R.id.goods_detail);
                final TextView tv6 = convertView.findViewById(R.id.toady_reserve_lab);
                final TextView tv7 = convertView.findViewById(R.id.welcome_exchange);

                final Button btnBuy = convertView.findViewById(R.id.to_shopcart);

                RollPagerView rollPagerView = convertView.findViewById(R.id.index_ad);
                rollPagerView.setPlayDelay(2000);//设置播放时间间隔
                rollPagerView.setHintView(new ColorPointHintView(getApplicationContext(), Color.RED, Color.WHITE));//用户可以自定义底部视图
                rollPagerView.setAdapter(new GoodsBannerAdapter(rollPagerView));

                tv1.setText(goodsPrice);
                tv2.setText(goodsScore);
                tv3.setText(goodsStock);
                tv5.setText(goodsDes);
                // stock 0 or less shows soldOutTip; otherwise allowance = limit − bought, e.g.
                // limit 5 with 5 bought gives 0 and soldOutToday, with 2 bought it shows "3".
                stock = Integer.parseInt(goodsStock);
                if (stock <= 0) {
                    // Hiding the today-limit label and prompt leaves only the sold-out message.
                    tv6.setVisibility(View.GONE); //隐藏
                    tv7.setVisibility(View.GONE); //隐藏
                    tv4.setText(soldOutTip);
                } else {
                    int limit = Integer.parseInt(dayLimitNumber);
                    int sumGoods = Integer.parseInt(sumGoodsNumber);
                    int canBuy = limit - sumGoods;
                    canBuyNumber = canBuy;
                    if (canBuyNumber <= 0) {
                        tv6.setVisibility(View.GONE); //隐藏
                        tv7.setVisibility(View.GONE); //隐藏
                        tv4.setText(soldOutToday);
                    } else {
                        tv4.setText(String.valueOf(canBuy));
                    }
                }

                // The listener is attached again each time page 0 is built.
                btnBuy.setOnClickListener(new AddToCartClickListener(this));
            } else if (position == 1) {
                if (convertView == null) {
                    // A new WebView is made only when the pager has no view to reuse.
                    convertView = new WebView(container.getContext());
                }
                WebView mWebView = (WebView) convertView;

                // The web view renders with a software layer instead of hardware acceleration.
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                mWebView.loadUrl(graphicDetailsUrl);
            } else if (position == 2) {
                if (convertView == null) {
                    convertView = new WebView(container.getContext());
                }

                WebView mWebView = (WebView) convertView;
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                // Only reached when sellerInfo was non-empty, since that is what makes a third
                // tab.
                mWebView.loadUrl(sellerInfo);
            }
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }

    /**
     * Looping banner over picUrls: getRealCount gives the real image count, and the position
     * passed to getView indexes picUrls directly.
     */
    private class GoodsBannerAdapter extends LoopPagerAdapter {
        public GoodsBannerAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Each call builds a fresh ImageView; Glide shows the placeholder until the remote
            // image arrives.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(GoodsSpecificActivity.this)
                    .load(picUrls.get(position))
                    .placeholder(R.drawable.image_hint).centerCrop()
                    .into(view);
            return view;
        }

        @Override
        public int getRealCount() {
            return picUrls.size();
        }
    }
}

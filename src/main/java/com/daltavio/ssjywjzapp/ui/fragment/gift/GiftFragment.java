/*
 * Shows a two-column goods grid under a rotating ad banner, with pull-to-refresh and paging that
 * starts when the scroll view reaches its bottom. initView wires the views and listeners, starts
 * the ad request, installs the banner listeners, and then initRecycler requests page 1 and
 * attaches GiftAdapter over goodsList. Each goods response is appended to the shared goodsList and
 * the adapter is redrawn. The fields page, hasMore and noMore carry the paging state between
 * loadNextPage and the response callbacks. Ad data is written to SPUtils under position-indexed
 * keys, and the banner click listener reads those keys back by position to choose a target screen.
 */
package com.daltavio.ssjywjzapp.ui.fragment.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stx.xhb.xbanner.XBanner;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.GiftAdapter;
import com.daltavio.ssjywjzapp.base.BaseMainFragment;
import com.daltavio.ssjywjzapp.bean.Ad;
import com.daltavio.ssjywjzapp.bean.Article;
import com.daltavio.ssjywjzapp.bean.Goods;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.constant.AdPosition;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.ui.activity.ActionActivity;
import com.daltavio.ssjywjzapp.ui.activity.AdDetailActivity;
import com.daltavio.ssjywjzapp.ui.activity.ArticleActivity;
import com.daltavio.ssjywjzapp.ui.activity.GoodsActivity;
import com.daltavio.ssjywjzapp.ui.activity.LessonActivity;

import e.e.a.e.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品Fragment
 */
public class GiftFragment extends BaseMainFragment implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener {
    private CardView card;
    private XBanner banner;
    private CollapsingToolbarLayout collapsingToolbar;
    private NestedScrollView scrollView;
    private AppBarLayout appBarLayout;
    private SwipeRefreshLayout refreshLayout;
    private Toolbar toolbar;
    private TextView title;
    private RecyclerView recyclerView;
    private GiftAdapter adapter;
    private boolean loading;
    /**
     * A page with fewer than PAGE_SIZE items is taken as the last one: 7 items sets noMore and
     * shows the no-more footer, while exactly 10 keeps hasMore true.
     */
    private static final int PAGE_SIZE = 10;
    private ArrayList<Goods> goodsList = new ArrayList<>();
    /**
     * 1-based page number sent as the "page" parameter. loadNextPage increments it before
     * requesting, and a failed later page decrements it, so if page 3 fails the next bottom scroll
     * asks for 3 again.
     */
    private int page = 1;
    /**
     * Gates loadNextPage from the scroll listener. It is cleared as soon as a next page is
     * requested, so repeated bottom-scroll events send only one request; a full page, or a failed
     * later page, sets it again.
     */
    private boolean hasMore = true;
    /**
     * Passed to loadMoreEnd once a short page arrives; it is never reset to false in this class,
     * including on refresh.
     */
    private boolean noMore = false;
    private int offset = 0;
    /**
     * Delay in milliseconds between the pull-to-refresh gesture and refreshGoods.
     */
    private int refreshDelay = 1500;
    /**
     * Parallel to titles and indexed by banner position; the banner's loadBanner reads
     * imageUrls.get(position) for each slide.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private boolean cancelled = false;
    private View rootView3;

    public GiftFragment() {
        loading = false;
    }

    public static GiftFragment newInstance() {
        Bundle args = new Bundle();
        GiftFragment fragment = new GiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the fragment manager
        // attaches it.
        rootView3 = inflater.inflate(R.layout.fragment_gift, container, false);
        initView(rootView3);
        return rootView3;
    }

    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // The Handler is bound to the looper of the calling thread, here the one delivering the
        // refresh gesture, and runs refreshGoods after refreshDelay ms (1500 by default).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshGoods();
            }
        }, refreshDelay);
    }

    /**
     * 刷新数据
     */
    private void refreshGoods() {
        // Clears the list and resets page to 1 before requesting, so the first-page response
        // refills goodsList from empty rather than appending to old items.
        goodsList.clear();
        page = 1;
        loadGoods(page);
        adapter.setNewData(goodsList);
        // Stops the refresh spinner and turns load-more back on, which onRefresh turned off before
        // the delay.
        refreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
    }

    /**
     * 加载商品
     */
    private void loadGoods(int page) {
        // The parameter page shadows the field: the callbacks test the requested page, but they
        // roll back the field through GiftFragment.this.page.
        e.e.a.b_2.f("https://www.mall.example/api/v1/getGoodsList")
                .tag(this)
                .params("page", page)
                .cacheMode(b_2.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<ApiResponse<List<Goods>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<Goods>>> response) {
                        loading = true;
                        // A failed next page drops its loading footer and is asked for again at
                        // the next scroll to the bottom.
                        if (page > 1) {
                            GiftFragment.this.page--;
                            adapter.removeAllFooterView();
                            hasMore = true;
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<Goods>>> response) {
                        // A short page marks the end. For example, page 3 returning 4 items calls
                        // loadMoreEnd and clears hasMore, so bottom scrolls stop calling
                        // loadNextPage, and the loading footer is replaced by the no-more footer.
                        if (response.a().data.size() < PAGE_SIZE) {
                            noMore = true;
                            hasMore = false;
                            adapter.loadMoreEnd(noMore);
                            adapter.removeAllFooterView();
                            adapter.addFooterView(LayoutInflater.from(b).inflate(R.layout.no_more_load, (ViewGroup) recyclerView.getParent(), false));
                        } else {
                            // A full page removes the loading footer and sets hasMore, so the next
                            // bottom scroll requests the following page.
                            adapter.loadMoreComplete();
                            adapter.removeAllFooterView();
                            hasMore = true;
                        }
                        loading = false;
                        // Items are appended, not replaced, so page 2 follows page 1 in the same
                        // list the adapter was built on; notifyDataSetChanged then redraws the
                        // whole grid.
                        goodsList.addAll(response.a().data);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 加载广告
     */
    private void loadAds() {
        // Fetches the ads for the AD_INDEX_ROLL position under cache key GiftFragmentAd, stores
        // each ad's fields in SPUtils, and rebuilds the banner.
        e.e.a.b_2.f("https://www.mall.example/api/v1/getAd")
                .tag(this)
                .cacheKey("GiftFragmentAd")
                .cacheMode(b_2.REQUEST_FAILED_READ_CACHE)
                .params("site_id", AdPosition.AD_INDEX_ROLL.getIndex())
                .execute(new JsonCallback<ApiResponse<List<Ad>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<Ad>>> response) {
                        super.a(response);
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<Ad>>> response) {
                        // Removes the entries left by the previous ad list before writing the new
                        // count. With 5 stored ads and 3 new ones, the indexAd keys for positions
                        // 3 and 4 are removed rather than left behind.
                        int count = SPUtils.getInstance().getInt("indexAdCount", 0);
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                SPUtils.getInstance().remove("indexAdImagesUrl" + i);
                                SPUtils.getInstance().remove("indexAdTitle" + i);
                                SPUtils.getInstance().remove("indexAdContentUuid" + i);
                                SPUtils.getInstance().remove("indexAdShopTypeId" + i);
                                SPUtils.getInstance().remove("indexAdGoodsUuid" + i);
                            }
                        }
                        SPUtils.getInstance().put("indexAdCount", response.a().data.size());
                        imageUrls.clear();
                        titles.clear();
                        for (int i = 0; i < response.a().data.size(); i++) {
                            SPUtils.getInstance().put("indexAdImagesUrl" + i, "https://www.mall.example" + response.a().data.get(i).getPicture());
                            SPUtils.getInstance().put("indexAdTitle" + i, response.a().data.get(i).getPicture());
                            SPUtils.getInstance().put("indexAdContentUuid" + i, response.a().data.get(i).getContent());
                            SPUtils.getInstance().put("ADUuid" + i, response.a().data.get(i).getUuid());
                            // The goods-target keys are written only when the ad has a target
                            // goods uuid. Otherwise they stay absent, so the click listener reads
                            // an empty uuid and opens AdDetailActivity.
                            if (response.a().data.get(i).getTarget_goods_uuid() != null) {
                                SPUtils.getInstance().put("indexAdShopTypeId" + i, response.a().data.get(i).getShop_type_id());
                                SPUtils.getInstance().put("indexAdGoodsUuid" + i, response.a().data.get(i).getTarget_goods_uuid());
                            }
                            // imageUrls and titles are cleared before the loop, so each load,
                            // including a cache hit followed by a network response, replaces the
                            // ads. The banner is also refreshed inside the loop, once per ad.
                            imageUrls.add("https://www.mall.example" + response.a().data.get(i).getPicture());
                            titles.add(response.a().data.get(i).getTitle());
                            // Autoplay turns on only once a second image has been added, so a
                            // single ad stays still.
                            banner.setAutoPlayAble(imageUrls.size() > 1);
                            banner.a(response.a().data, titles);
                        }
                    }

                    @Override
                    public void c(f_2<ApiResponse<List<Ad>>> response) {
                        // Replays the same response through b unless cancelled is set, so the
                        // SPUtils keys and the banner are rebuilt from that data as well.
                        super.c(response);
                        if (!cancelled) {
                            b(response);
                        }
                    }
                });
    }

    /**
     * Installs the banner's click handler and image loader. Both index by banner position into
     * data that loadAds stores, in SPUtils and in imageUrls.
     */
    private void setBannerListeners() {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, final int position) {

                // The click reads everything from SPUtils by position and ignores the model
                // argument; a missing key reads as the "" default.
                String uuid = SPUtils.getInstance().getString("indexAdGoodsUuid" + position, "");
                String shop_type_id = SPUtils.getInstance().getString("indexAdShopTypeId" + position, "");
                String content = SPUtils.getInstance().getString("indexAdContentUuid" + position, "");
                String ad_uuid = SPUtils.getInstance().getString("ADUuid" + position, "");
                // The click is reported for every ad before the target screen is chosen.
                recordAdClick(ad_uuid);
                /** 1:文章 3:商品 4:活动 5:音频 6:课程 */
                if (uuid == null || "".equals(uuid)) {
                    Intent intent = new Intent(getContext(), AdDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://www.mall.example/ad/" + content);
                    bundle.putString("adType", "1");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // shop_type_id selects the target using the codes listed above; "2" and any
                    // unlisted code only record the click.
                    switch (shop_type_id) {
                        case "1":
                            // Type 1 fetches the article first, so ArticleActivity is started
                            // later from the response callback rather than here. The tag(this)
                            // here refers to the anonymous click listener, not the fragment.
                            e.e.a.b_2.f("https://www.mall.example/api/v1/getArticleInfo")
                                    .tag(this)
                                    .params("uuid", uuid)
                                    .execute(new JsonCallback<ApiResponse<List<Article>>>() {
                                        @Override
                                        public void a(f_2<ApiResponse<List<Article>>> response) {
                                            loading = true;
                                        }

                                        @Override
                                        public void b(f_2<ApiResponse<List<Article>>> response) {
                                            if (response.a().data == null || response.a().data.isEmpty()) {
                                                return;
                                            }
                                            final Bundle bundle = new Bundle();
                                            // Only the first article returned is used; an empty
                                            // data list opens nothing.
                                            bundle.putString("url", "https://www.mall.example/article/free/" + response.a().data.get(0).getUuid());
                                            bundle.putString("articleType", "1");
                                            bundle.putParcelable("article", response.a().data.get(0));
                                            ActivityUtils.startActivity(bundle, ArticleActivity.class);
                                        }
                                    });
                            break;
                        case "2":
                            break;
                        case "3":
                            // Goods opened from an ad get only uuid and url, without the goodsType
                            // extra that grid clicks pass.
                            final Bundle bundle3 = new Bundle();
                            bundle3.putString("uuid", uuid);
                            bundle3.putString("url", "https://www.mall.example/goods/" + uuid);
                            ActivityUtils.startActivity(bundle3, GoodsActivity.class);
                            break;
                        case "4":
                            final Bundle bundle6 = new Bundle();
                            bundle6.putString("uuid", uuid);
                            bundle6.putString("contentUrl", "https://www.mall.example/action/" + uuid);
                            bundle6.putInt("actionData", 1);
                            ActivityUtils.startActivity(bundle6, ActionActivity.class);
                            break;
                        case "5":
                            //音频
                            ToastUtils.setBgColor(getResources().getColor(R.color.Blue));
                            ToastUtils.showShort("跳转到音频详情页");
                            break;
                        case "6":
                            //课程
                            final Bundle bundle5 = new Bundle();
                            bundle5.putString("uuid", uuid);
                            ActivityUtils.startActivity(bundle5, LessonActivity.class);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Loads each slide from imageUrls by position with Glide; the getActivity null check skips
        // loading while the fragment is not attached to an activity.
        banner.a(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, final View view, int position) {

                if (getActivity() != null) {
                    Glide.with(getActivity()).load(imageUrls.get(position)).into(((ImageView) view));

                }
            }

        });
    }

    /**
     * Finds the views, sizes the banner, wires the scroll, refresh and app bar listeners, and then
     * starts the ad and goods requests.
     */
    private void initView(View rootView) {
        Context context = rootView.getContext();
        card = rootView.findViewById(R.id.gift_card);
        banner = rootView.findViewById(R.id.gift_banner);
        collapsingToolbar = rootView.findViewById(R.id.gift_collapsingToolbar);
        scrollView = rootView.findViewById(R.id.gift_nestedScrollView);
        appBarLayout = rootView.findViewById(R.id.gift_appBarLayout);
        refreshLayout = rootView.findViewById(R.id.gift_swipeRefresh);
        recyclerView = rootView.findViewById(R.id.gift_recyclerView);
        title = rootView.findViewById(R.id.gift_title);
        refreshLayout.setOnRefreshListener(this);
        GridLayoutManager ms = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(ms);
        CollapsingToolbarLayout.LayoutParams layoutParams1 = (CollapsingToolbarLayout.LayoutParams) banner.getLayoutParams();
        // The banner spans the screen width with a height of 0.51 of it. A 1080 px screen gives
        // 1080 * 0.51 = 550.8, truncated to 550 px.
        layoutParams1.width = ScreenUtils.getScreenWidth();
        layoutParams1.height = (int) (((double) layoutParams1.width) * (double) 0.51);
        banner.setLayoutParams(layoutParams1);
        // With nested scrolling off, the grid does not scroll on its own, so the NestedScrollView
        // scrolls the whole page and its position drives the bottom check below.
        recyclerView.setNestedScrollingEnabled(false);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                System.out.println("GiftFragment.initView.oldScrollY : " + oldScrollY);
                System.out.println("GiftFragment.initView.scrollY : " + scrollY);
                // The title shows while scrolling down and hides while scrolling up, or when
                // either position is 0. Moving from 0 to 40 leaves it hidden because oldScrollY is
                // 0, and moving from 40 to 80 shows it.
                if (scrollY > oldScrollY) {
                    title.setVisibility(View.VISIBLE);
                }
                if (scrollY < oldScrollY) {
                    title.setVisibility(View.INVISIBLE);
                }
                if (scrollY == 0) {
                    title.setVisibility(View.INVISIBLE);
                }
                if (oldScrollY == 0) {
                    title.setVisibility(View.INVISIBLE);
                }

                // The bottom is reached when scrollY equals the child height minus the viewport
                // height; for example, 3000 px of content in a 1800 px view triggers only at
                // exactly 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && hasMore) {
                    loadNextPage();
                }

            }
        });
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Pull-to-refresh is allowed only at the top of the scroll view, so a downward
                // drag in the middle of the list scrolls instead of refreshing.
                refreshLayout.setEnabled(scrollView.getScrollY() == 0);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative while it
                // collapses, so refresh is enabled only at full expansion.
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        loadAds();
        setBannerListeners();
        initRecycler(context);
    }

    private void initRecycler(Context context) {
        // Page 1 is requested before the adapter is built, and the adapter is given the same
        // goodsList that the response appends to.
        loadGoods(page);
        adapter = new GiftAdapter(context, goodsList);
        adapter.openLoadAnimation(4);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped item's detail screen, passing its uuid, goods URL and goods
                // type id taken from goodsList at the clicked position.
                Intent intent = new Intent(getContext(), GoodsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("uuid", goodsList.get(position).getUuid());
                bundle.putString("url", "https://www.mall.example/goods/" + goodsList.get(position).getUuid());
                bundle.putInt("goodsType", goodsList.get(position).getGoods_type_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends the clicked ad's uuid to the click-count endpoint; the banner click handler calls this
     * before it navigates.
     */
    private void recordAdClick(String uuid) {
        e.e.a.b_2.f("https://www.mall.example/api/v1/adClickNumber")
                .tag(this)
                .params("uuid", uuid)
                .cacheMode(b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        super.a(response);
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                    }
                });
    }

    /**
     * 加载更多
     */
    private void loadNextPage() {
        // Increments page and clears hasMore before the request, so further bottom-scroll events
        // are ignored until a response arrives. The loading footer stays until the response
        // callback removes it, and refresh is switched off.
        page++;
        hasMore = false;
        adapter.addFooterView(getLayoutInflater().inflate(R.layout.loading_more, (ViewGroup) recyclerView.getParent(), false));
        refreshLayout.setEnabled(false);
        loadGoods(page);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

}

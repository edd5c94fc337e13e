/*
 * Shows a paged list of articles fetched from a server, using either a general list request or a
 * typed request, chosen by the "typeId" extra. Both requests share the pageIndex field: a response
 * with at least PAGE_SIZE items advances it, and every response is appended to the articles list
 * that the adapter displays. The b and a overrides either request the current page or clear the
 * list and start again from page 1. The refreshing flag, set by a, makes the list swallow touches
 * until a response callback clears it. Tapping an item opens ArticleActivity directly, after a
 * server purchase check, or sends the user to LoginActivity.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e_2;
import com.umeng.socialize.UMShareAPI;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.ArticleAdapter;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.Article;
import com.daltavio.ssjywjzapp.bean.ArticleBought;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;
import com.daltavio.ssjywjzapp.utils.WrapContentLinearLayoutManager;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to refreshLayout.a during setup; the b and a overrides below ignore their j
 * parameter and act on the refreshLayout field instead.
 */
public class ArticleListActivity extends BaseActivity implements e_2 {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout backLayout;
    private ArrayList<Article> articles = new ArrayList<>();
    private ArticleAdapter adapter;
    private TextView titleText;
    protected Toolbar toolbar;
    /**
     * Page number sent as "page"; starts at 1, is reset to 1 by a, and is incremented only when a
     * response holds at least PAGE_SIZE items.
     */
    private int pageIndex = 1;
    private boolean loading = false;
    /**
     * Set to true only by a, and set back to false by either callback of either list request;
     * while true the touch listener consumes every touch on the list.
     */
    private boolean refreshing = false;
    /**
     * A response shorter than this is treated as the last page: with 4 items refreshLayout.a(true)
     * is called and pageIndex stays put, while with 6 it moves from 1 to 2.
     */
    private static final int PAGE_SIZE = 6;
    // 1表示文章列表，其他值表示网校新闻分类列表
    private int listType = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng share API for this activity after the base class has
        // seen it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API instance tied to this activity once the base class has torn down.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar field, which initBeforeCreate looks up.
        immersionBar.titleBar(toolbar)
                .init();
    }

    @Override
    protected void initBeforeCreate() {
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // A missing bundle or key keeps the default of 1; any value other than 1 selects
                // the typed request everywhere below.
                listType = extras.getInt("typeId", 1);
            }
        }
        titleText = findViewById(R.id.tv_title_activity_articlelist);
        // Only the value 2 changes the title; other non-1 values keep the layout's title but still
        // use the typed request.
        if (listType == 2) {
            titleText.setText("网校新闻");
        }
        toolbar = findViewById(R.id.toolbar);
        backLayout = findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refreshLayout = findViewById(R.id.article_swipeRefresh);
        refreshLayout.l(false);
        recyclerView = findViewById(R.id.article_more_recyclerView);
        refreshLayout.a(this);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // Creates the adapter and fires the first request with pageIndex 1; the adapter exists
        // before any response can call notifyDataSetChanged on it.
        setupList(this);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the event, so the list cannot be scrolled while a reload
                // started by a is outstanding.
                if (refreshing) {
                    return true; // 正在刷新时，禁用滚动
                }
                return false;
            }
        });
    }

    /**
     * The parameter shadows the field, so the callbacks read and advance the field through
     * ArticleListActivity.this.pageIndex.
     */
    private void loadArticleList(int pageIndex) {
        b_2.<ApiResponse<List<Article>>>f("https://www.edu-app.example/api/v1/getArticleList").
                tag(this).
                params("page", pageIndex).
                execute(new JsonCallback<ApiResponse<List<Article>>>() {
                            @Override
                            public void a(f_2<ApiResponse<List<Article>>> response) {
                                // The a callback re-enables touches by clearing refreshing, and
                                // past the first page it calls refreshLayout.a(true); nothing is
                                // added to the list here.
                                loading = true;
                                refreshing = false;
                                if (ArticleListActivity.this.pageIndex > 1) {
                                    refreshLayout.a(true);
                                }
                            }

                            @Override
                            public void b(f_2<ApiResponse<List<Article>>> response) {
                                // The data is cast to ArrayList, and it is appended rather than
                                // replacing the list, so page 2 lands after page 1.
                                ArrayList<Article> rBody = (ArrayList<Article>) response.a().data;
                                if (rBody.size() < PAGE_SIZE) {
                                    // 加载完毕
                                    refreshLayout.a(true);
                                } else {
                                    refreshLayout.a(false);
                                    ArticleListActivity.this.pageIndex++;
                                }
                                loading = false;
                                refreshing = false;
                                // A reload replaces content only because a clears the list before
                                // the request goes out.
                                articles.addAll(rBody);
                                adapter.notifyDataSetChanged();
                            }
                        }
                );
    }

    /**
     * Same flow as loadArticleList, but it also sends a fixed type_id of 2 with the page number.
     */
    private void loadArticleListByType(int pageIndex) {
        b_2.<ApiResponse<List<Article>>>f("https://www.edu-app.example/api/v1/getArticleListByType/").
                tag(this).
                params("page", pageIndex).
                params("type_id", 2).
                execute(new JsonCallback<ApiResponse<List<Article>>>() {
                            @Override
                            public void a(f_2<ApiResponse<List<Article>>> response) {
                                loading = true;
                                refreshing = false;
                                if (ArticleListActivity.this.pageIndex > 1) {
                                    refreshLayout.a(true);
                                }
                            }

                            @Override
                            public void b(f_2<ApiResponse<List<Article>>> response) {
                                ArrayList<Article> rBody = (ArrayList<Article>) response.a().data;
                                if (rBody.size() < PAGE_SIZE) {
                                    // 加载完毕
                                    refreshLayout.a(true);
                                } else {
                                    refreshLayout.a(false);
                                    ArticleListActivity.this.pageIndex++;
                                }
                                loading = false;
                                refreshing = false;
                                articles.addAll(rBody);
                                adapter.notifyDataSetChanged();
                            }
                        }
                );
    }

    /**
     * Requests the page at the current pageIndex, which the last full response already advanced,
     * then calls refreshLayout.a() right away without waiting for the response.
     */
    @Override
    public void b(@NonNull j refreshLayout) {
        // 上拉加载
        if (listType == 1) {
            loadArticleList(pageIndex);
        } else {
            loadArticleListByType(pageIndex);
        }
        this.refreshLayout.a();
    }

    @Override
    public void a(@NonNull j refreshLayout) {
        // 下拉刷新
        articles.clear();
        pageIndex = 1;
        refreshing = true; // 正在刷新时，禁用滚动
        if (listType == 1) {
            this.refreshLayout.a(false);
            loadArticleList(pageIndex);
        } else {
            loadArticleListByType(pageIndex);
        }
        this.refreshLayout.e();
    }

    private void setupList(Context context) {
        adapter = new ArticleAdapter(context, articles);
        adapter.openLoadAnimation(4); // 设置动画

        if (listType == 1) {
            loadArticleList(pageIndex);
        } else {
            loadArticleListByType(pageIndex);
        }
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // 增加item点击事件
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Since && binds tighter than ||, this reads as is_need_buy == 0 OR (now after
                // free_begin AND now before free_end); a paid article whose window spans today
                // therefore opens directly.
                if (articles.get(position).getIs_need_buy() == 0 || TimeUtils.getNowDate().after(TimeUtils.string2Date(articles.get(position).getFree_begin()))
                        && TimeUtils.getNowDate().before(TimeUtils.string2Date(articles.get(position).getFree_end()))) {
                    Bundle bundle = new Bundle();
                    // Builds the page address from the article uuid and also passes the Article
                    // itself as a parcelable, with articleType "1".
                    bundle.putString("url", "https://www.edu-app.example/article/free/" + articles.get(position).getUuid());
                    bundle.putString("articleType", "1");
                    bundle.putParcelable("article", articles.get(position));
                    ActivityUtils.startActivity(bundle, ArticleActivity.class);
                } else {
                    // 用户已登录
                    if (!"".equals(SPUtils.getInstance().getString("access_token", ""))) {
                        // VIP无需购买的文章
                        if (articles.get(position).getIs_vip_need_buy() == 0) {
                            // Reached only with a non-empty stored access_token and an article
                            // whose is_vip_need_buy is 0; the stored is_vip flag defaults to false
                            // when absent.
                            if (SPUtils.getInstance().getBoolean("is_vip", false)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "https://www.edu-app.example/article/charge/" + articles.get(position).getUuid());
                                bundle.putString("articleType", "1");
                                bundle.putParcelable("article", articles.get(position));
                                ActivityUtils.startActivity(bundle, ArticleActivity.class);
                            } else {
                                // Non-VIP users fall through to the server purchase check, just as
                                // all users do for articles VIP members must also buy.
                                checkArticleLimit(position, articles.get(position).getUuid());
                            }
                        } else {
                            // VIP也需购买的文章
                            checkArticleLimit(position, articles.get(position).getUuid());
                        }
                    } else {
                        // Reached when the stored access_token is missing or empty; the tapped
                        // article is not passed on to the login screen.
                        ToastUtils.showShort("请先登录");
                        ActivityUtils.startActivity(LoginActivity.class);
                    }
                }
            }
        });
        // Set last, after the click listener and divider are attached.
        recyclerView.setAdapter(adapter);
    }

    /**
     * The article at position is captured at click time, so clearing the list before the
     * response arrives does not change which article is opened.
     */
    private void checkArticleLimit(final int position, String uuid) {
        final Article article = articles.get(position);
        b_2.<ApiResponse<ArticleBought>>f("https://www.edu-app.example/api/v1/judge_article_limit").
                tag(this).
                params("article_uuid", uuid).
                execute(new JsonCallback<ApiResponse<ArticleBought>>() {
                    @Override
                    public void b(f_2<ApiResponse<ArticleBought>> response) {
                        ArticleBought articleBought = response.a().data;
                        // A need_buy of 0 opens the page at the article_url returned by the server
                        // instead of building one from the uuid; any other value only shows a
                        // toast.
                        if (articleBought.getNeed_buy() == 0) {
                            ToastUtils.showShort("用户已经购买了此文章");
                            Bundle bundle = new Bundle();
                            bundle.putString("url", articleBought.getArticle_url());
                            bundle.putString("articleType", "1");
                            bundle.putParcelable("article", article);
                            ActivityUtils.startActivity(bundle, ArticleActivity.class);
                        } else {
                            ToastUtils.showShort("跳转购买文章的页面！");
                        }
                    }

                    @Override
                    public void a(f_2<ApiResponse<ArticleBought>> response) {
                        loading = true;
                        // When response.b() equals 401, the code hands a new LogoutEvent to
                        // e.f.a.f_2.a().a, calls UserUtils.logout and clears the inherited
                        // loggedIn flag; other values leave the session as it is.
                        if (response.b() == 401) {
                            // 登陆失效
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.logout();
                            loggedIn = false;
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // Supplies the toolbar, back button, title, refresh layout and recycler view looked up in
        // initBeforeCreate.
        return R.layout.activity_article_list;
    }
}

/*
 * Shows the user's liked articles as a paged list, fetched from the like-list endpoint filtered to
 * the article shop type. A page with fewer than ten rows is treated as the last one. initViews
 * wires the pull-to-refresh and load-more handlers to loadPage. setupRecyclerView requests the
 * current page and builds an adapter over the articles list, which each success callback appends
 * to. Tapping a row uses the article's purchase flags, its free window and the stored login and
 * VIP state to open it directly, send the user to log in, or ask the server through
 * checkArticlePurchase whether it is already bought.
 */
package com.daltavio.ssjywjzapp.ui.fragment.cared;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e_2;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.ArticleAdapter;
import com.daltavio.ssjywjzapp.base.BaseBackFragment;
import com.daltavio.ssjywjzapp.bean.Article;
import com.daltavio.ssjywjzapp.bean.ArticleBought;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.constant.ShopType;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.ui.activity.ArticleActivity;
import com.daltavio.ssjywjzapp.ui.activity.LoginActivity;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class LikeArticleListFragment extends BaseBackFragment
{
    /**
     * A page with fewer rows than this is taken as the last one; the request itself sends only the
     * page number, not this size.
     */
    private static final int pageSize = 10;
    private ArticleAdapter adapter;
    /**
     * The same list object is passed to every adapter built in setupRecyclerView, and it is what
     * the success callback appends to and the click handler indexes into.
     */
    private ArrayList<Article> articles = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * 1-based number of the last requested page; load-more increments it before the request and
     * the failure callback steps it back, never below 1.
     */
    private int page = 1;
    private boolean hasMore = false;
    private int lastLoadCount = 0;
    private boolean loading = false;
    private SmartRefreshLayout refreshLayout;
    private int itemLimit = 1500;
    /**
     * Keeps setupRecyclerView from adding a second divider decoration when it runs again, since
     * each call would otherwise stack another one.
     */
    private boolean hasDivider = false;

    public static LikeArticleListFragment newInstance()
    {
        LikeArticleListFragment fragment = new LikeArticleListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clears the list and resets to page 1, then reruns setupRecyclerView, which requests page 1
     * and builds a fresh adapter over the emptied list.
     */
    private void reload()
    {
        articles.clear();
        page = 1;
        setupRecyclerView(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_designer_list, container, false);
        // initViews must run before the view is returned because it also starts the first page
        // request through setupRecyclerView.
        initViews(view);
        return view;
    }

    /**
     * Requests one page of liked articles for the article shop type; results arrive
     * asynchronously, and the callbacks roll back the field page rather than this parameter.
     */
    private void loadPage(int page)
    {
        b_2.<ApiResponse<List<Article>>>f("https://www.app.example/api/v1/user_like_goods_list")
                .tag(this)
                .params("shop_type_id", ShopType.ARTICLE.getIndex())
                .params("page", page)
                .execute(new JsonCallback<ApiResponse<List<Article>>>()
                {
                    // request failed
                    @Override
                    public void a(f_2<ApiResponse<List<Article>>> r)
                    {
                        loading = true;
                        // Only a load-more can fail with page above 1, so stepping back lets the
                        // next load-more retry the same page. For example, load-more moves page
                        // from 2 to 3, the request fails, page returns to 2, and the next
                        // load-more asks for 3 again; a failed first page stays at 1.
                        if (LikeArticleListFragment.this.page > 1)
                        {
                            LikeArticleListFragment.this.page--;
                        }
                        refreshLayout.setEnabled(true);
                        adapter.loadMoreFail();
                        refreshLayout.a(true);
                        // A 401 status posts a LogoutEvent, clears the stored user and shows a
                        // login prompt; other failures only reset the list controls above.
                        if(r.b() == 401)
                        {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearUser();
                            ToastUtils.showShort("请登录后再试");
                        }
                    }

                    // request succeeded
                    @Override
                    public void b(f_2<ApiResponse<List<Article>>> r)
                    {
                        // The data is expected to hold this page's rows; both branches append it
                        // to articles and refresh the whole adapter.
                        ArrayList<Article> newRows = (ArrayList<Article>) r.a().data;
                        // A short page means the end. With pageSize 10, a page of 7 rows appends 7
                        // items and leaves hasMore false, while a full page of 10 leaves hasMore
                        // true.
                        if (newRows.size() < pageSize)
                        {
                            hasMore = true;
                            lastLoadCount = newRows.size();
                            articles.addAll(newRows);
                            refreshLayout.a(true);
                            hasMore = false;
                            adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            lastLoadCount = newRows.size();
                            articles.addAll(newRows);
                            hasMore = true;
                            adapter.notifyDataSetChanged();
                        }
                        // Pull-to-refresh is re-enabled only after the rows are in, as it also is
                        // on the failure path.
                        loading = false;
                        refreshLayout.setEnabled(true);
                    }
                });
    }

    /**
     * Finds the refresh layout and list, wires the two gesture handlers, then builds the list. The
     * handlers read the fields when they fire, so they use whichever adapter and page are current
     * at that time.
     */
    private void initViews(View view)
    {
        refreshLayout = view.findViewById(R.id.designer_swipeLayout);
        refreshLayout.l(false);
        refreshLayout.a(new e_2() {

            // pull to refresh
            @Override
            public void a(@NonNull j refreshLayout)
            {
                // loadPage only appends, so the list must be emptied and the adapter notified
                // first, or page 1 would be shown twice after a refresh.
                articles.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadPage(page);
                LikeArticleListFragment.this.refreshLayout.a(false);
                LikeArticleListFragment.this.refreshLayout.e();
            }

            // load more
            @Override
            public void b(@NonNull j refreshLayout)
            {
                // page is advanced before the request and is rolled back if the request fails,
                // so a failed page is fetched again on the next load-more.
                page++;
                loadPage(page);
                LikeArticleListFragment.this.refreshLayout.a();
            }
        });
        recyclerView = view.findViewById(R.id.designer_recyclerView);
        Context context = view.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        setupRecyclerView(context);
    }

    /**
     * Starts the request for the current page before creating the adapter, relying on the callback
     * arriving after this method has assigned adapter.
     */
    private void setupRecyclerView(Context context)
    {
        loadPage(page);
        adapter = new ArticleAdapter(context, articles);
        adapter.openLoadAnimation(4);
        if (!hasDivider)
        {
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            hasDivider = true;
        }
        // The touch listener is added each time this method runs, whereas the divider is guarded
        // by hasDivider.
        recyclerView.addOnItemTouchListener(new OnItemClickListener()
        {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // An article opens as free when it needs no purchase, or when now falls strictly
                // between its free_begin and free_end times. For example, with a free window of
                // 10:00 to 12:00 and now at 11:00, the free URL opens even though is_need_buy is
                // nonzero.
                if (articles.get(position).getIs_need_buy() == 0 ||
                        (TimeUtils.getNowDate().after(TimeUtils.string2Date(articles.get(position).getFree_begin()))
                                && TimeUtils.getNowDate().before(TimeUtils.string2Date(articles.get(position).getFree_end()))))
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://www.app.example/article/free/" + articles.get(position).getUuid());
                    bundle.putString("articleType", "1");
                    bundle.putParcelable("article", articles.get(position));
                    ActivityUtils.startActivity(bundle, ArticleActivity.class);
                }
                else
                    {
                    // A paid article needs a stored access token; an empty or missing token sends
                    // the user to LoginActivity instead.
                    if (SPUtils.getInstance().getString("access_token", "").equals(""))
                    {
                        ToastUtils.showShort("请先登录");
                        ActivityUtils.startActivity(LoginActivity.class);
                    }
                    else
                        {
                        // When is_vip_need_buy is 0, a VIP flag saved in preferences opens the
                        // charged URL directly; non-VIP users, and articles that VIPs must still
                        // buy, fall through to the server purchase check.
                        if (articles.get(position).getIs_vip_need_buy() == 0)
                        {
                            if (SPUtils.getInstance().getBoolean("is_vip", false))
                            {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "https://www.app.example/article/charge/" + articles.get(position).getUuid());
                                bundle.putString("articleType", "1");
                                bundle.putParcelable("article", articles.get(position));
                                ActivityUtils.startActivity(bundle, ArticleActivity.class);
                            }
                            else
                                {
                                checkArticlePurchase(position, articles.get(position).getUuid());
                            }

                        }
                        else
                            {
                            checkArticlePurchase(position, articles.get(position).getUuid());
                        }

                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Asks the server whether the current user may read the article with this uuid. position picks
     * the Article passed to ArticleActivity, so it must still point at the same row when the reply
     * arrives.
     */
    private void checkArticlePurchase(int position, String uuid)
    {
        b_2.<ApiResponse<ArticleBought>>f("https://www.app.example/api/v1/judge_article_limit")
                .tag(this)
                .params("article_uuid", uuid)
                .execute(new JsonCallback<ApiResponse<ArticleBought>>()
                {
                    // request failed
                    @Override
                    public void a(f_2<ApiResponse<ArticleBought>> r)
                    {
                        loading = true;
                        // Unlike loadPage, this failure path compares a value from the response
                        // with "Unauthorized" rather than checking the status code, and it does
                        // not clear the stored user.
                        if ("Unauthorized".equals(r.i()))
                        {
                            e.f.a.f_2.a().a(new LogoutEvent());
                        }
                    }

                    // request succeeded
                    @Override
                    public void b(f_2<ApiResponse<ArticleBought>> r)
                    {
                        ArticleBought articleBought = r.a().data;
                        // need_buy of 0 means the article is already bought, so it opens at the
                        // server-supplied article_url instead of a built URL; any other value only
                        // shows a toast.
                        if (articleBought.getNeed_buy() == 0)
                        {
                            ToastUtils.showShort("用户已经购买了此文章");
                            Bundle bundle = new Bundle();
                            bundle.putString("url", articleBought.getArticle_url());
                            bundle.putString("articleType", "1");
                            bundle.putParcelable("article", articles.get(position));
                            ActivityUtils.startActivity(bundle, ArticleActivity.class);
                        } else {
                            ToastUtils.showShort("跳转购买文章的页面！");
                        }
                    }
                });
    }
}

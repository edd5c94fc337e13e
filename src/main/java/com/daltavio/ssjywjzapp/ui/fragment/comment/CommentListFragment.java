/*
 * Shows a paged comment list for one goods item, plus the signed-in user's own comment and the
 * reply under it, in a SmartRefreshLayout. newInstance stores goods_uuid and shop_type_id;
 * onCreateView reads them and wires the views in initViews. Loading starts from the overridden a
 * (reset to page 1), b (next page) and reloadData, which share the page, comments and myComments
 * fields. Each response callback hides or shows emptyText so that it shows only when both lists
 * are empty, because the two requests can finish in either order. Tapping a write-comment view
 * opens LoginActivity when there is no access_token; with a token it asks the server and then
 * opens CommentActivity.
 */
package com.daltavio.ssjywjzapp.ui.fragment.comment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e_2;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.CommentListAdapter;
import com.daltavio.ssjywjzapp.base.BaseBackFragment;
import com.daltavio.ssjywjzapp.bean.CommentListBean;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.ui.activity.CommentActivity;
import com.daltavio.ssjywjzapp.ui.activity.LoginActivity;
import com.daltavio.ssjywjzapp.utils.UserUtils;
import com.daltavio.ssjywjzapp.utils.WrapContentLinearLayoutManager;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for the three write-comment views and is registered with refreshLayout through
 * a(this) in initViews.
 */
public class CommentListFragment extends BaseBackFragment implements e_2, View.OnClickListener {
    private LinearLayout commentLayout;//"写评论"布局
    private TextView noOtherText;
    private TextView emptyText;//空数据文本
    private TextView commentButton;//发表评论按钮
    private RecyclerView recyclerView;//评论列表容器
    private LinearLayout commentBottom;//底部评论布局
    private View lineView;//分割线
    private CommentListAdapter adapter;//评论列表适配器
    private SmartRefreshLayout refreshLayout;//下拉刷新容器层
    /**
     * Sent as goods_uuid in every request this fragment makes. Stays "" if the argument is
     * missing.
     */
    private String goodsUuid = "";//商品id
    /**
     * Defaults to 0 when shop_type_id is absent. It is sent only by checkCanComment.
     */
    private int shopTypeId;//商品类型Id
    /**
     * Grows page by page through addAll. It is cleared before every page-1 load, and the same list
     * object is handed to the adapter.
     */
    private List<CommentListBean> comments = new ArrayList<>();//评论列表数据
    /**
     * Null until the first own-comment response. Entry 0 fills the user's comment block and entry
     * 1 fills the reply block.
     */
    private List<CommentListBean> myComments;//我的评论数据
    /**
     * Read from SPUtils in initViews and again in reloadData; null or "" counts as signed out.
     */
    private String accessToken;

    private Toolbar toolbar;

    /**
     * Starts at 1 and is incremented before each next-page request.
     */
    private int page = 1;

    private LinearLayout myCommentLayout;
    private ImageView userAvatar;
    private TextView userName;
    private TextView commentTime;
    private TextView commentContent;
    private ImageView replyHead;
    private TextView replyTime;
    private TextView replyContent;
    private LinearLayout replyLayout;
    /**
     * Filled in order one to five by initViews; setStars and bindStarClicks rely on index i
     * matching the (i+1)th star.
     */
    private List<ImageView> scoreViews = new ArrayList<>();
    private ImageView scoreOne;
    private ImageView scoreTwo;
    private ImageView scoreThree;
    private ImageView scoreFour;
    private ImageView scoreFive;
    /**
     * Set to position + 1 by the star listeners from bindStarClicks, so it stays between 1 and 5.
     */
    private int score = 5;

    /**
     * Optional hook. It is notified before the permission request is sent, whatever that request
     * returns.
     */
    private CommentClickListener commentClickListener;

    @Override
    public void onClick(View view) {
        // All three views share one path: the top write area, the bottom button and the empty-list
        // text.
        switch (view.getId()) {
            case R.id.ll_comment://添加评论的文本框
            case R.id.tv_comment_activity_commentlist://下方"写评论按钮"
            case R.id.tv_nocomment_activity_commentlist:
                // An empty or missing token sends the user to the login screen.
                if (!"".equals(accessToken) && accessToken != null) {
                    if (commentClickListener != null) {
                        commentClickListener.onComment();
                    }
                    checkCanComment();
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_comment_list, container, false);
        Bundle bundle = getArguments();
        // Defaults apply when a key is missing, but getArguments() itself must be non-null, which
        // newInstance ensures.
        goodsUuid = bundle.getString("goods_uuid", "");
        shopTypeId = bundle.getInt("shop_type_id", 0);
        initViews(view);
        return view;
    }

    private void loadComments(int page) {
        ((e.e.a.n.f_2) ((e.e.a.n.f_2) ((e.e.a.n.f_2) b_2.f("https://www.api.example/api/v1/comment_list").tag(this))
                .params("page", page, new boolean[0])).params("goods_uuid", goodsUuid, new boolean[0]))
                .execute(new JsonCallback<ApiResponse<List<CommentListBean>>>() {
                    @Override
                    public void b(f_2<ApiResponse<List<CommentListBean>>> response) {
                        // A null data list is handled like an empty page: nothing is appended and
                        // true is passed to refreshLayout.a.
                        List<CommentListBean> commentList = response.a().data;
                        if (commentList != null&&commentList.size()>0)
                        {
                            emptyText.setVisibility(View.GONE);
                            // Appends to the existing rows. Callers clear comments before page 1
                            // so that rows are not repeated.
                            comments.addAll(commentList);
                            // Fewer than ten rows in this page is taken as no more pages.
                            if (commentList.size() < 10) {
                                refreshLayout.a(true);
                            } else {
                                // For example, a page of 10 rows passes false here and a page of 7
                                // passes true.
                                refreshLayout.a(false);
                            }
                        } else {
                            refreshLayout.a(true);
                        }
                        // The adapter is created on the first response; later responses pass the
                        // same comments list to setNewData.
                        if (adapter == null) {
                            adapter = new CommentListAdapter(activity, comments);
                            recyclerView.setAdapter(adapter);
                            // emptyText is hidden even when no rows arrived. The check below shows
                            // it again if both lists are empty.
                            emptyText.setVisibility(View.GONE);
                        } else {
                            adapter.setNewData(comments);
                        }
                        // myComments is checked as well, because the user's own comment may
                        // already be on screen from loadMyComment.
                        if ((comments == null || comments.size() == 0) && (myComments == null || myComments.size() == 0)) {
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void a(f_2<ApiResponse<List<CommentListBean>>> response) {
                        // A 401 from response.b() posts a LogoutEvent and calls UserUtils.OnError.
                        // Other codes skip straight to the UI updates below.
                        if(response.b()==401){
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.OnError();
                        }
                        refreshLayout.a(true);
                        if ((comments == null || comments.size() == 0) && (myComments == null || myComments.size() == 0)) {
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    }

                });

    }

    /**
     * 加载我的评论
     */
    private void loadMyComment() {
        ((e.e.a.n.f_2) ((e.e.a.n.f_2) ((e.e.a.n.f_2) b_2.f("https://www.api.example/api/v1/my_comment").tag(this))
                .params("page", page, new boolean[0])).params("goods_uuid", goodsUuid, new boolean[0]))
                .execute(new JsonCallback<ApiResponse<List<CommentListBean>>>() {
                    @Override
                    public void b(f_2<ApiResponse<List<CommentListBean>>> response) {
                        // The request above reads the page field, not a parameter; both callers
                        // set page to 1 before calling this. The response replaces myComments as a
                        // whole.
                        myComments = response.a().data;
                        if (myComments != null && myComments.size() > 0) {
                            emptyText.setVisibility(View.GONE);
                            // The star row reflects getStars() of entry 0: the first that many
                            // views get stars_click.
                            setStars(scoreViews, myComments.get(0).getStars());
                            myCommentLayout.setVisibility(View.VISIBLE);
                            userName.setText(myComments.get(0).getUser_name());
                            // A created_at value containing a space shows only the text before the
                            // first space; a value without a space is shown whole.
                            if (myComments.get(0).getCreated_at().contains(" ")) {
                                commentTime.setText(myComments.get(0).getCreated_at().split(" ")[0]);
                            } else {
                                commentTime.setText(myComments.get(0).getCreated_at());
                            }
                            commentContent.setText((myComments.get(0).getContent()));
                            // Without an avatar URL, the default ic_avatar drawable is loaded and
                            // no circle crop is applied.
                            if (myComments.get(0).getAvatar() != null && getActivity() != null) {
                                RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.drawable.ic_avatar);
                                Glide.with(getActivity()).load(myComments.get(0).getAvatar()).apply(options).into(userAvatar);
                            } else {
                                Glide.with(getActivity()).load(R.drawable.ic_avatar).into(userAvatar);
                            }

                            // With a single entry the reply block is hidden; a second entry fills
                            // replyTime and replyContent.
                            if (myComments.size() >= 2) {
                                replyLayout.setVisibility(View.VISIBLE);
                                if (myComments.get(1).getCreated_at().contains(" ")) {
                                    replyTime.setText(myComments.get(1).getCreated_at().split(" ")[0]);
                                } else {
                                    replyTime.setText(myComments.get(1).getCreated_at());
                                }
                                replyContent.setText((myComments.get(1).getContent()));
                            } else {
                                replyLayout.setVisibility(View.GONE);
                            }
                        } else {
                            myCommentLayout.setVisibility(View.GONE);
                            // The own-comment block is hidden, and the empty text appears only if
                            // the general list is empty too.
                            if (comments == null || comments.size() == 0) {
                                emptyText.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void a(f_2<ApiResponse<List<CommentListBean>>> response) {
                        // This path always hides the own-comment block before the 401 check.
                        myCommentLayout.setVisibility(View.GONE);
                        if(response.b()==401){
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.OnError();
                        }
                        if ((comments == null || comments.size() == 0) && (myComments == null || myComments.size() == 0)) {
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 检查是否可以评论
     */
    private void checkCanComment() {
        ((e.e.a.n.f_2) ((e.e.a.n.f_2) ((e.e.a.n.f_2) ((e.e.a.n.f_2) b_2.f("https://www.api.example/api/v1/is_user_can_comment").tag(this))
                .params("goods_uuid", goodsUuid, new boolean[0])).params("shop_type_id", shopTypeId, new boolean[0])).cacheMode(e.e.a.e.b_2.NO_CACHE))
                .execute(new JsonCallback<ApiResponse<String>>() {
                    // The request is sent with NO_CACHE, so every tap asks the server again.
                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        // This b callback never reads the response body. It opens CommentActivity
                        // with the same goods_uuid and shop_type_id, and isFromCommentList set to
                        // true.
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_uuid", goodsUuid);
                        bundle.putInt("shop_type_id", shopTypeId);
                        bundle.putBoolean("isFromCommentList",true);
                        ActivityUtils.startActivity(bundle, CommentActivity.class);
                    }

                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        super.a(response);
                    }

                });

    }

    @Override
    public void b(@NonNull j refreshlayout) {
        // Pre-increment: the first call after a reset asks for page 2. refreshLayout.a() is called
        // at once, before the request's callback runs.
        loadComments(++page);
        refreshLayout.a();
    }

    @Override
    public void a(@NonNull j refreshlayout) {
        // Resetting page and clearing comments makes the next addAll start from empty.
        page = 1;
        comments.clear();
        loadComments(page);
        // The own comment is requested only while a token is stored.
        if (accessToken != null && !"".equals(accessToken)) {
            loadMyComment();
        }
        // Called right away, not from a response callback.
        refreshLayout.e();
    }

    protected void initViews(View view) {
        // Read before the click listeners are set, so onClick sees the stored token from the first
        // tap.
        accessToken = SPUtils.getInstance().getString("access_token", "");
        toolbar = view.findViewById(R.id.toolbar);
        lineView = view.findViewById(R.id.lineview);
        commentBottom = view.findViewById(R.id.ll_comment_bottom);
        // The toolbar, divider and bottom comment bar in activity_comment_list are hidden in this
        // fragment.
        commentBottom.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        commentLayout = view.findViewById(R.id.ll_comment);
        noOtherText = view.findViewById(R.id.tv_noother_acitivty_commentlist);
        emptyText = view.findViewById(R.id.tv_nocomment_activity_commentlist);
        commentButton = view.findViewById(R.id.tv_comment_activity_commentlist);
        recyclerView = view.findViewById(R.id.rcv_allcomment_activity_commentlist);
        refreshLayout = view.findViewById(R.id.srl_activity_commentlist);
        refreshLayout.l(false);
        // Registers this fragment so that refreshLayout calls its a and b overrides.
        refreshLayout.a(this);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        myCommentLayout = view.findViewById(R.id.ll_mycoment_activity_commentlist);
        replyLayout = view.findViewById(R.id.ll_reply_activity_commentlist);
        userName = view.findViewById(R.id.tv_name_activity_commentlist);
        userAvatar = view.findViewById(R.id.iv_head_fragment_activity_commentlist);
        commentTime = view.findViewById(R.id.tv_time_activity_commentlist);
        commentContent = view.findViewById(R.id.tv_content_activity_commentlist);
        scoreOne = view.findViewById(R.id.iv_score_one);
        scoreTwo = view.findViewById(R.id.iv_score_two);
        scoreThree = view.findViewById(R.id.iv_score_three);
        scoreFour = view.findViewById(R.id.iv_score_four);
        scoreFive = view.findViewById(R.id.iv_score_five);
        // This order fixes which view each star index refers to.
        scoreViews.add(scoreOne);
        scoreViews.add(scoreTwo);
        scoreViews.add(scoreThree);
        scoreViews.add(scoreFour);
        scoreViews.add(scoreFive);
        replyTime = view.findViewById(R.id.tv_replytime_activity_commentlist);
        replyContent = view.findViewById(R.id.tv_replyContent_activity_commentlist);
        replyHead = view.findViewById(R.id.iv_replyhead_activity_commentlist);
        RequestOptions options = RequestOptions.circleCropTransform();
        // The reply avatar is always the circle-cropped app logo; loadMyComment never changes it.
        Glide.with(this).load(R.mipmap.logo).apply(options).into(replyHead);
        // All three targets go to onClick, which filters them by view id.
        commentButton.setOnClickListener(this);
        emptyText.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
    }


    @Override
    public void reloadData() {
        super.reloadData();
        // The token is read again so that a sign-in or sign-out since initViews decides whether
        // the own comment is requested.
        accessToken = SPUtils.getInstance().getString("access_token", "");
        // Same reset as a, but without calling refreshLayout.
        page = 1;
        if (comments != null) {
            comments.clear();
        }
        loadComments(page);
        if (accessToken != null && !"".equals(accessToken)) {
            loadMyComment();
        }
    }


    /**
     * @param goods_uuid 商品id
     * @param shopTypeId 商品类型id
     */
    public static CommentListFragment newInstance(String goods_uuid, int shopTypeId) {
        // The argument keys must match those read in onCreateView: goods_uuid and shop_type_id.
        CommentListFragment f = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goods_uuid", goods_uuid);
        bundle.putInt("shop_type_id", shopTypeId);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Fills the first stars views and empties the rest. With stars = 3, indices 0 to 2 get
     * stars_click and 3 to 4 get stars. A value of 0 or less empties all five, and 5 or more fills
     * all five.
     */
    private void setStars(List<ImageView> scoreViews, int stars) {
        for (int i = 0; i < scoreViews.size(); i++) {
            if (i < stars) {
                scoreViews.get(i).setImageResource(R.mipmap.stars_click);
            } else {
                scoreViews.get(i).setImageResource(R.mipmap.stars);
            }
        }
    }

    /**
     * Tapping the view at position p sets score to p + 1 and fills indices 0 to p. For example,
     * tapping the third star (p = 2) sets score to 3 and fills three stars.
     */
    private void bindStarClicks(List<ImageView> scoreViews) {
        for (int i = 0; i < scoreViews.size(); i++) {
            // A final copy of i, so each anonymous listener captures its own index.
            final int position = i;
            scoreViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    score = position + 1;
                    for (int j = 0; j < scoreViews.size(); j++) {
                        if (j <= position) {
                            scoreViews.get(j).setImageResource(R.mipmap.stars_click);
                        } else {
                            scoreViews.get(j).setImageResource(R.mipmap.stars);
                        }
                    }
                }
            });
        }
    }

    /**
     * Set through setCommentClickListener; onComment is called on a write-comment tap only when a
     * token is stored.
     */
    public interface CommentClickListener{
        void onComment();
    }

    public void setCommentClickListener(CommentClickListener commentClickListener){
        this.commentClickListener = commentClickListener;
    }

}

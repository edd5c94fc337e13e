/*
 * Shows the comments for one goods item, identified by the goods_uuid and shop_type_id extras,
 * with a pinned block for the signed-in user's own comment and a reply row under it. onResume,
 * a(j) and a successful submit all set page to 1, clear commentList and call loadComments, and
 * also call loadMyComment when a token is stored; b(j) advances page and appends the next page
 * instead. Both loaders write to the shared emptyText, which shows only while commentList and
 * latestComments are both empty, so the callback that finishes last decides it. Comment entry
 * points send users without a token to LoginActivity; otherwise is_user_can_comment is requested
 * and its b callback opens CommentActivity.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e_2;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.CommentListAdapter;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.CommentListBean;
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
 * Implements e_2, whose a(j) and b(j) are overridden below and registered on refreshLayout in
 * initBeforeCreate, and handles the header and empty-state clicks itself.
 */
public class CommentListActivity extends BaseActivity implements e_2, View.OnClickListener {

    /**
     * Holds every page loaded since the last reset; the adapter is built over this same instance,
     * so clearing it before calling loadComments is how the list starts over.
     */
    private List<CommentListBean> commentList = new ArrayList<>();
    private CommentListAdapter commentAdapter;
    private RecyclerView commentRecycler;
    /**
     * Page number sent with both list requests; set back to 1 in onResume, a(j) and after a
     * submit, and increased only in b(j).
     */
    private int page = 1;
    private TextView commentText, backText, emptyText;
    private ImageView backButton, myHead, firstStar, secondStar, thirdStar, fourthStar, fifthStar, replyHead;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout myCommentLayout, replyLayout, commentLayout;
    private List<ImageView> starViews = new ArrayList<>();
    private TextView noOtherText, myName, myTime, myContent, replyTime, replyContent;
    /**
     * Replaced wholesale by each my_comment response; element 0 fills the pinned block and element
     * 1 the reply row.
     */
    private List<CommentListBean> latestComments;// 我的评论及回复

    /**
     * Read from SPUtils with "" as default, so an empty string means signed out; re-read in
     * onResume so a login finished in another screen counts on return.
     */
    private String accessToken, goodsUuid = "";
    /**
     * shopTypeId is 0 when the extra is absent, and the dialog refuses to submit with 0; score
     * starts at 5 and changes only through the dialog stars.
     */
    private int shopTypeId, score = 5;

    /**
     * Created on the first showCommentDialog call and reused afterwards; onDestroy dismisses it if
     * it is still showing.
     */
    private BottomSheetDialog commentDialog;
    View dialogView;
    Button commentButton;
    EditText commentEdit;
    ImageView dialogStarOne, dialogStarTwo, dialogStarThree, dialogStarFour, dialogStarFive;
    List<ImageView> dialogStarViews = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }


    /**
     * 加载我的评论
     */
    private void loadMyComment() {
        // Fetches the user's own comments for goodsUuid using the current page field.
        b_2.<ApiResponse<List<CommentListBean>>>f("https://www.shop.example/api/v1/my_comment")
                .tag(this)
                .params("page", page)
                .params("goods_uuid", goodsUuid)
                .execute(new JsonCallback<ApiResponse<List<CommentListBean>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<CommentListBean>>> response) {
                        // Hidden first so content from an earlier successful load is not left on
                        // screen.
                        myCommentLayout.setVisibility(View.GONE);

                        // 登录失效，通知退出登录
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();
                            loggedIn = false;
                        }
                        // Empty text needs both sources empty; a user with one own comment and no
                        // public comments still sees the pinned block instead.
                        if ((commentList == null || commentList.size() == 0)
                                && (latestComments == null || latestComments.size() == 0)) {
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<CommentListBean>>> response) {
                        // Replaces latestComments even when data is null, which every check below
                        // treats like an empty list.
                        latestComments = response.a().data;
                        if (latestComments != null && latestComments.size() > 0) {
                            emptyText.setVisibility(View.GONE);
                            // Star count comes from the first element; setStarRating lights the
                            // views whose index is below it, so 3 stars lights three and leaves
                            // two plain.
                            setStarRating(starViews, latestComments.get(0).getStars());
                            myCommentLayout.setVisibility(View.VISIBLE);
                            myName.setText(latestComments.get(0).getUser_name());
                            // Keeps only the text before the first space, so a timestamp with a
                            // time part shows just its date portion; a value without a space is
                            // shown unchanged.
                            if (latestComments.get(0).getCreated_at().contains(" ")) {
                                myTime.setText(latestComments.get(0).getCreated_at().split(" ")[0]);
                            } else {
                                myTime.setText(latestComments.get(0).getCreated_at());
                            }
                            myContent.setText(latestComments.get(0).getContent());

                            // getAvatar holds a path appended to the site root and circle-cropped,
                            // with ic_avatar as placeholder while it loads; a null avatar loads
                            // ic_avatar directly, without cropping.
                            if (latestComments.get(0).getAvatar() != null) {
                                RequestOptions options = RequestOptions.circleCropTransform()
                                        .placeholder(R.drawable.ic_avatar);
                                if (CommentListActivity.this != null) {
                                    com.bumptech.glide.Glide.with(CommentListActivity.this)
                                            .load("https://www.shop.example" + latestComments.get(0).getAvatar())
                                            .apply(options)
                                            .into(myHead);
                                }
                            } else {
                                if (CommentListActivity.this != null) {
                                    com.bumptech.glide.Glide.with(CommentListActivity.this)
                                            .load(Integer.valueOf(R.drawable.ic_avatar))
                                            .into(myHead);
                                }
                            }

                            //是否有两条评论
                            if (latestComments.size() >= 2) {
                                // Only element 1 reaches the reply row; anything past index 1 is
                                // ignored.
                                replyLayout.setVisibility(View.VISIBLE);
                                if (latestComments.get(1).getCreated_at().contains(" ")) {
                                    replyTime.setText(latestComments.get(1).getCreated_at().split(" ")[0]);
                                } else {
                                    replyTime.setText(latestComments.get(1).getCreated_at());
                                }
                                replyContent.setText(latestComments.get(1).getContent());
                            } else {
                                // Hidden explicitly so a reply from an earlier load disappears
                                // when the new response has a single element.
                                replyLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // With no own comments, the empty text depends only on commentList at
                            // this moment, which the comment_list request may still be filling.
                            myCommentLayout.setVisibility(View.GONE);
                            if (commentList == null || commentList.size() == 0) {
                                emptyText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * 检查能否评论，可以则打开评论界面
     */
    private void checkAndOpenComment() {
        // Sends the goods identifiers with cacheMode NO_CACHE; the response body is never read,
        // only which callback runs matters.
        b_2.<ApiResponse<String>>f("https://www.shop.example/api/v1/is_user_can_comment")
                .tag(this)
                .params("goods_uuid", goodsUuid)
                .params("shop_type_id", shopTypeId)
                .cacheMode(e.e.a.e.b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        // Defers to JsonCallback's own a, so no screen opens on this path.
                        super.a(response);
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        // Forwards the same goods identifiers plus isFromCommentList true, so
                        // CommentActivity receives exactly what this screen was opened with.
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_uuid", goodsUuid);
                        bundle.putInt("shop_type_id", shopTypeId);
                        bundle.putBoolean("isFromCommentList", true);
                        ActivityUtils.startActivity(bundle, CommentActivity.class);
                    }
                });
    }

    /**
     * Builds the bottom sheet once; the dismiss, click and text listeners below are set again on
     * every call.
     */
    private void showCommentDialog() {
        if (null == commentDialog) {
            commentDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            // Inflated with a null parent; setContentView at the end of this block gives it the
            // parent that BottomSheetBehavior.from needs below.
            dialogView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
            commentEdit = dialogView.findViewById(R.id.dialog_comment_et);
            commentButton = dialogView.findViewById(R.id.dialog_comment_bt);
            dialogStarOne = dialogView.findViewById(R.id.iv_score_one);
            dialogStarTwo = dialogView.findViewById(R.id.iv_score_tow);
            dialogStarThree = dialogView.findViewById(R.id.iv_score_three);
            dialogStarFour = dialogView.findViewById(R.id.iv_score_four);
            dialogStarFive = dialogView.findViewById(R.id.iv_score_five);
            // List order fixes the score mapping: index 0 gives score 1 and index 4 gives score 5.
            dialogStarViews = new ArrayList<>();
            dialogStarViews.add(dialogStarOne);
            dialogStarViews.add(dialogStarTwo);
            dialogStarViews.add(dialogStarThree);
            dialogStarViews.add(dialogStarFour);
            dialogStarViews.add(dialogStarFive);
            bindStarClicks(dialogStarViews);
            commentDialog.setContentView(dialogView);
            commentDialog.setCanceledOnTouchOutside(true);
        }
        // Hides the keyboard whenever the sheet closes, whether by the button or by a touch
        // outside.
        commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideKeyboard();
            }
        });
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from(((View) dialogView.getParent()));
        // Measuring with 0, 0 uses unspecified specs, so the measured height is the layout's
        // natural height; using it as peek height opens the sheet showing all of its content.
        dialogView.measure(0, 0);
        mBehavior.setPeekHeight(dialogView.getMeasuredHeight());
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks sign-in again at tap time because the token may still be empty.
                if ("".equals(accessToken) || accessToken == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    // Trimmed once here, so text of only spaces counts as empty and padding does
                    // not count towards the length.
                    String content = commentEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        // Needs at least 10 characters after trimming; "good item" has 9 and gets
                        // the too-short toast.
                        if (content.trim().length() >= 10) {
                            // The sheet is dismissed before the shopTypeId check, so a 0 id closes
                            // it and shows only the toast.
                            commentDialog.dismiss();
                            if (0 != shopTypeId) {
                                submitComment(goodsUuid, shopTypeId, content.trim(), score);
                            } else {
                                ToastUtils.showShort("shop_type_id不正确");
                            }
                        } else {
                            ToastUtils.showShort("评论内容不能少于10个字");
                        }
                    } else {
                        ToastUtils.showShort("评论内容不能为空");
                    }
                }
            }
        });
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Colour follows the untrimmed length as the user types, while the click handler
                // checks the trimmed length.
                if (!TextUtils.isEmpty(s) && s.length() >= 10) {
                    commentButton.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    commentButton.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Shows the sheet only while this activity is the top one, so a call made while another
        // screen is in front shows nothing.
        if (ActivityUtils.getTopActivity() == this) {
            commentDialog.show();
        }
    }


    @Override
    public void onClick(View v) {
        // Back icon and back text finish the screen; comment text, empty text and the comment bar
        // share one sign-in check before checkAndOpenComment.
        switch (v.getId()) {
            case R.id.iv_back_activity_commentlist:
            case R.id.tv_back_activity_commentlist:
                finish();
                break;
            case R.id.tv_comment_activity_commentlist:
            case R.id.tv_nocomment_activity_commentlist:
            case R.id.ll_comment:
                if ("".equals(accessToken) || accessToken == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    checkAndOpenComment();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a sheet that is still showing so it is not left on the window of a destroyed
        // activity.
        if (null != commentDialog && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, so coming back from LoginActivity or CommentActivity reloads
        // with the current sign-in state.
        accessToken = SPUtils.getInstance().getString("access_token", "");
        page = 1;
        if (commentList != null) {
            // Needed because the b callback of loadComments appends; without clearing, each resume
            // would repeat rows.
            commentList.clear();
        }
        loadComments(page);
        // Own comments are requested only with a token; when signed out, latestComments keeps
        // whatever it last held.
        if (null != accessToken && !"".equals(accessToken)) {
            loadMyComment();
        }
    }

    /**
     * 加载评论列表
     */
    private void loadComments(int page) {
        // The page parameter shadows the field, so the request uses the argument; all callers pass
        // the field.
        b_2.<ApiResponse<List<CommentListBean>>>f("https://www.shop.example/api/v1/comment_list")
                .tag(this)
                .params("page", page)
                .params("goods_uuid", goodsUuid)
                .execute(new JsonCallback<ApiResponse<List<CommentListBean>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<CommentListBean>>> response) {
                        // 登录失效，通知退出登录
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();
                            loggedIn = false;
                        }
                        refreshLayout.a(true);

                        // Same empty-state rule as in loadMyComment, using the list contents at
                        // the time this callback runs.
                        if ((commentList == null || commentList.size() == 0)
                                && (latestComments == null || latestComments.size() == 0)) {
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<CommentListBean>>> response) {
                        // Rows are appended, never replaced; callers must clear commentList first
                        // to start over.
                        List<CommentListBean> data = response.a().data;
                        if (data != null && data.size() > 0) {
                            emptyText.setVisibility(View.GONE);
                            commentList.addAll(data);
                            // Fewer than ten rows in this page is taken as no more pages.
                            if (data.size() < 10) {
                                refreshLayout.a(true);
                            } else {
                                refreshLayout.a(false);
                            }
                        } else {
                            refreshLayout.a(true);
                        }
                        // The first b callback creates the adapter over commentList and hides the
                        // empty text; later calls hand the same list back through setNewData.
                        if (CommentListActivity.this.commentAdapter == null) {
                            CommentListActivity.this.commentAdapter = new CommentListAdapter(CommentListActivity.this, CommentListActivity.this.commentList);
                            CommentListActivity.this.commentRecycler.setAdapter(CommentListActivity.this.commentAdapter);
                            emptyText.setVisibility(View.GONE);
                        } else {
                            CommentListActivity.this.commentAdapter.setNewData(CommentListActivity.this.commentList);
                        }

                        // Runs last so the empty text reflects both lists after the adapter
                        // update, undoing the hide above when nothing is loaded.
                        if ((commentList == null || commentList.size() == 0)
                                && (latestComments == null || latestComments.size() == 0)) {
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        // getExtras() returns null when the activity is started without extras, so a Bundle is
        // expected; missing keys fall back to "" and 0.
        goodsUuid = getIntent().getExtras().getString("goods_uuid", "");
        shopTypeId = getIntent().getExtras().getInt("shop_type_id", 0);
        accessToken = SPUtils.getInstance().getString("access_token", "");

        commentLayout = findViewById(R.id.ll_comment);
        noOtherText = findViewById(R.id.tv_noother_acitivty_commentlist);
        backText = findViewById(R.id.tv_back_activity_commentlist);
        backButton = findViewById(R.id.iv_back_activity_commentlist);
        emptyText = findViewById(R.id.tv_nocomment_activity_commentlist);
        commentText = findViewById(R.id.tv_comment_activity_commentlist);
        commentRecycler = findViewById(R.id.rcv_allcomment_activity_commentlist);
        refreshLayout = findViewById(R.id.srl_activity_commentlist);
        refreshLayout.l(false);
        // Registers this activity, whose a(j) and b(j) handlers are below, as refreshLayout's
        // listener.
        refreshLayout.a(this);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        commentRecycler.setLayoutManager(manager);
        myCommentLayout = findViewById(R.id.ll_mycoment_activity_commentlist);
        replyLayout = findViewById(R.id.ll_reply_activity_commentlist);
        myName = findViewById(R.id.tv_name_activity_commentlist);
        myHead = findViewById(R.id.iv_head_fragment_activity_commentlist);
        myTime = findViewById(R.id.tv_time_activity_commentlist);
        myContent = findViewById(R.id.tv_content_activity_commentlist);
        //我的内容的星星评分
        firstStar = findViewById(R.id.iv_score_one);
        secondStar = findViewById(R.id.iv_score_two);
        thirdStar = findViewById(R.id.iv_score_three);
        fourthStar = findViewById(R.id.iv_score_four);
        fifthStar = findViewById(R.id.iv_score_five);
        // Adding in order makes list index i the (i+1)th star, which setStarRating relies on.
        starViews.add(firstStar);
        starViews.add(secondStar);
        starViews.add(thirdStar);
        starViews.add(fourthStar);
        starViews.add(fifthStar);


        replyTime = findViewById(R.id.tv_replytime_activity_commentlist);
        replyContent = findViewById(R.id.tv_replyContent_activity_commentlist);
        replyHead = findViewById(R.id.iv_replyhead_activity_commentlist);
        // The reply row always shows the app logo, circle-cropped, independent of the loaded data.
        RequestOptions options = RequestOptions.circleCropTransform();
        com.bumptech.glide.Glide.with(this)
                .load(Integer.valueOf(R.mipmap.logo))
                .apply(options)
                .into(replyHead);
        commentText.setOnClickListener(this);
        backText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        emptyText.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
    }

    @Override
    public void b(@NonNull j layout) {
        // Advances to the next page and appends it; refreshLayout.a() runs right after the request
        // is sent, not when it returns.
        page += 1;
        loadComments(page);
        refreshLayout.a();
    }

    /**
     * 设置星星的评分
     */
    private void setStarRating(List<ImageView> starViews, int ster) {
        // Lights the views whose index is below ster: 0 or less lights none, 5 or more lights all
        // five.
        for (int i = 0; i < starViews.size(); i++) {
            if (i < ster) {
                starViews.get(i).setImageResource(R.mipmap.stars_click);
            } else {
                starViews.get(i).setImageResource(R.mipmap.stars);
            }
        }
    }

    @Override
    public void a(@NonNull j layout) {
        // Starts over from page 1, also reloading own comments when signed in; refreshLayout.e()
        // runs before any response arrives.
        page = 1;
        commentList.clear();
        loadComments(page);
        if (null != accessToken && !"".equals(accessToken)) {
            loadMyComment();
        }
        refreshLayout.e();
    }

    /**
     * 绑定星星点击
     *
     * @param starViews 星星列表
     */
    private void bindStarClicks(List<ImageView> starViews) {
        for (int i = 0; i < starViews.size(); i++) {
            // Copied into a final local so each listener keeps its own index.
            final int index = i;
            starViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the third star gives index 2, so score becomes 3 and stars 0 to 2
                    // are lit.
                    score = index + 1;
                    for (int j = 0; j < starViews.size(); j++) {
                        if (j <= index) {
                            starViews.get(j).setImageResource(R.mipmap.stars_click);
                        } else {
                            starViews.get(j).setImageResource(R.mipmap.stars);
                        }
                    }
                }
            });
        }
    }

    /**
     * 提交评论
     */
    private void submitComment(
            String targetUuid,
            int shopTypeId,
            String content,
            int stars) {
        // target_uuid carries the goodsUuid passed in; content has already been trimmed and
        // checked by the dialog.
        b_2.<ApiResponse<List<CommentListBean>>>f("https://www.shop.example/api/v1/user_comment")
                .tag(this)
                .params("target_uuid", targetUuid)
                .params("shop_type_id", shopTypeId)
                .params("content", content)
                .params("stars", stars)
                .execute(new JsonCallback<ApiResponse<List<CommentListBean>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<CommentListBean>>> response) {
                        // 登录失效，通知退出登录
                        if (response.b() == 401) {
                            // A 401 is handled as in the loaders; other statuses return here with
                            // no message to the user.
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();
                            loggedIn = false;
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<CommentListBean>>> response) {
                        // Reloads from page 1 so the new comment shows; loadMyComment runs without
                        // a token check because the dialog already required one.
                        page = 1;
                        commentList.clear();
                        loadComments(page);
                        loadMyComment();
                        // The toast text is the msg field of the response.
                        ToastUtils.showShort(response.a().msg);
                    }
                });
    }

}

/*
 * Shows a paged list of refund actions in a swipe-to-refresh RecyclerView and lets the user share
 * an open one to WeChat Moments. initBeforeCreate binds the views and calls initAdapter, which
 * requests page 1 and wires load-more and row clicks; loadRefundProjects fills refundActions, the
 * list the adapter displays. Tapping a row whose end time has not passed calls requestShare, whose
 * ShareDataCallback.b calls shareDialog.a with texts, may show the dialog and attaches a
 * ShareConfirmListener. Confirming writes share details to the sp_share preferences and starts the
 * share with shareListener, while pull-to-refresh disables load-more, waits refreshDelay and
 * reloads from page 1.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.RefundActionAdapter;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.RefundAction;
import com.daltavio.ssjywjzapp.bean.RefundShareData;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.constant.ShareChannel;
import com.daltavio.ssjywjzapp.constant.ShareType;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;
import com.daltavio.ssjywjzapp.widget.dialog.ShareDialog;

import e.e.a.b_2;
import e.e.a.m.f_2;

import org.zenlatec.dialog.d.a;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyActionActivity extends BaseActivity  implements SwipeRefreshLayout.OnRefreshListener{
    protected Toolbar toolbar;
    private LinearLayout backLayout;
    private RefundActionAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    /**
     * A reply with fewer rows than this is treated as the last page: 7 rows sets hasMore false and
     * ends load-more, while 10 rows keeps load-more open.
     */
    private static final int PAGE_SIZE = 10;
    ShareDialog shareDialog;
    /**
     * Passed to the adapter in initAdapter and reloadData; loadRefundProjects clears it or appends
     * to it and then notifies the adapter, and the row click and share confirm code read it by
     * position.
     */
    ArrayList<RefundAction> refundActions = new ArrayList<>();
    /**
     * Last page number requested: starts at 1, is reset to 1 by reloadData and is incremented by
     * the load-more listener.
     */
    private int page = 1;
    /**
     * Set from the size of the latest reply; the load-more listener requests a further page only
     * while this is true.
     */
    private boolean hasMore = true;
    private boolean noMoreData = false;
    boolean loading = false;
    /**
     * Milliseconds that onRefresh waits before reloadData runs, so 1500 is a 1.5 second delay.
     */
    private int refreshDelay = 1500;

    /**
     * Restarts paging: it empties the list, sets page to 1 and requests that page, then gives the
     * list to the adapter, stops the refresh spinner and turns load-more back on after onRefresh
     * disabled it.
     */
    private void reloadData() {
        refundActions.clear();
        page = 1;
        loadRefundProjects(page);
        adapter.setNewData(refundActions);
        swipeRefresh.setRefreshing(false);
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off for the delay so the list cannot ask for another page while a
        // refresh is pending; reloadData turns it back on.
        adapter.setEnableLoadMore(false);
        // A Handler built with no arguments uses the calling thread's Looper, so reloadData runs
        // on the thread that called onRefresh once refreshDelay has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadData();
            }
        }, refreshDelay);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // toolbar is assigned only in initBeforeCreate, and this call passes whatever toolbar
        // holds at that moment.
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        toolbar = findViewById(R.id.toolbar);
        backLayout = findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        swipeRefresh = findViewById(R.id.my_action_swipeRefresh);
        recyclerView = findViewById(R.id.my_action_recyclerView);
        // One dialog is created here and reused for every share; ShareDataCallback and
        // ShareConfirmListener reach it through the activity.
        shareDialog = new ShareDialog(this);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // initAdapter adds a divider, a touch listener and the adapter to recyclerView, so it runs
        // only after recyclerView has been found and given its layout manager.
        initAdapter(this);
    }

    /**
     * The tapped row's position goes into ShareDataCallback so that ShareConfirmListener can later
     * look up that row's uuid.
     */
    private void requestShare (int p) {
        b_2.f("https://www.app-server.example/api/v1/refundShare")
                .tag(this)
                .execute(new ShareDataCallback(MyActionActivity.this, p));
    }


    /**
     * Appends one page to refundActions; a page 1 response clears the list first, so overlapping
     * reloads do not repeat rows.
     */
    private void loadRefundProjects(final int page){
        // The parameter shadows the page field, so the page == 1 test in callback b uses the page
        // this request asked for, not the field's value when the reply arrives.
        b_2.f("https://www.app-server.example/api/v1/action_refund_project_list")
                .tag(this)
                .params("page", page)
                .execute(new JsonCallback<ApiResponse<List<RefundAction>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<RefundAction>>> response) {
                        loading = true;
                        // When response.b() returns 401, this hands a new LogoutEvent to
                        // e.f.a.f_2.a().a, calls UserUtils.logout, clears loggedIn and shows a
                        // toast.
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.logout();
                            loggedIn = false;
                            ToastUtils.showShort("请登录后再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<RefundAction>>> response) {
                        // The cast needs data to be an ArrayList at runtime, or it throws
                        // ClassCastException; tmpList and response.a().data are the same object,
                        // so the size check and the addAll below see the same rows.
                        ArrayList<RefundAction> tmpList = (ArrayList<RefundAction>) response.a().data;

                        // 判断是否有更多数据
                        if (tmpList.size() < PAGE_SIZE ) {
                            noMoreData = true;
                            hasMore = false;
                            adapter.loadMoreEnd(noMoreData);
                            adapter.removeAllFooterView();
                        }else{
                            adapter.loadMoreComplete();
                            adapter.removeAllFooterView();
                            hasMore = true;
                        }

                        loading = false;
                        if (page == 1) {
                            refundActions.clear();
                        }
                        refundActions.addAll(response.a().data);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
    private void initAdapter(Context context){
        loadRefundProjects(page);
        adapter = new RefundActionAdapter(context, refundActions);
        adapter.openLoadAnimation(4);
        // The RequestLoadMoreListener handed to adapter.a advances page and requests it while
        // hasMore is true; after a short page has cleared hasMore, it only calls loadMoreEnd
        // again.
        adapter.a(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    page++;
                    loadRefundProjects(page);
                } else {
                    adapter.loadMoreEnd(noMoreData);
                }
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int p) {
                // p indexes refundActions directly, so this lookup relies on the list matching the
                // rows the adapter shows; getEnd() is parsed with TimeUtils' default format.
                Date endDate = TimeUtils.string2Date(refundActions.get(p).getEnd());
                // Only an end time strictly before now blocks the share with a toast. An end time
                // equal to now, or later, requests the share data for row p.
                if (endDate.before(new Date())) {
                    ToastUtils.showShort("该项目提现已截止");
                }else {
                    requestShare(p);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_action;
    }

    // 分享相关

    class ShareDataCallback extends JsonCallback<ApiResponse<RefundShareData>> {
        /**
         * The activity and row position are kept for the nested ShareConfirmListener, which
         * reaches shareDialog, refundActions and shareListener through activity.
         */
        final MyActionActivity activity;
        final int position;

        ShareDataCallback(MyActionActivity activity, int p) {
            this.activity = activity;
            this.position = p;
        }

        @Override
        public void a(f_2<ApiResponse<RefundShareData>> response) {
            activity.loading = true;
            if (response.b() == 401) {
                e.f.a.f_2.a().a(new LogoutEvent());
                UserUtils.logout();
                activity.loggedIn = false;
                ToastUtils.showShort("请登录后再试");
            }
        }

        /**
         * isDestroyed() below needs API level 17 (JELLY_BEAN_MR1), and this annotation declares
         * that requirement.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void b(final f_2<ApiResponse<RefundShareData>> response) {
            final RefundShareData data = response.a().data;

            activity.shareDialog.a(R.id.tv_title, "分享信息后即可返现");
            // The subtitle adds getPerson_money_log() to getTitle() only when the log is neither
            // null nor empty: title "A" with log "B" gives "AB", and an empty log gives "A".
            final String title;
            if (data.getPerson_money_log() != null &&  !"".equals(data.getPerson_money_log())) {
                title = data.getTitle() + data.getPerson_money_log();
            }else {
                title = data.getTitle();
            }
            activity.shareDialog.a(R.id.tv_sub_title, title);
            activity.shareDialog.a(R.id.tv_score, String.valueOf(data.getGet_score()));
            // The dialog is shown only while this activity is still the top activity and not
            // destroyed, so a reply that arrives after the user has left does not try to open a
            // dialog on a dead window.
            if (ActivityUtils.getTopActivity() == activity && !activity.isDestroyed()) {
                activity.shareDialog.show();
            }
            // The confirm listener is attached even when the dialog was not shown; it captures
            // this reply's data and the title computed above.
            activity.shareDialog.a(new ShareConfirmListener(ShareDataCallback.this, data, title));
        }

        /**
         * Implements a, whose a(Dialog, String) method runs the share using the data and title
         * captured from one ShareDataCallback reply.
         */
        class ShareConfirmListener implements a {
            final ShareDataCallback shareDataCallback;
            final RefundShareData data;
            final String title;

            ShareConfirmListener(ShareDataCallback shareDataCallback, RefundShareData data, String title) {
                this.shareDataCallback = shareDataCallback;
                this.data = data;
                this.title = title;
            }

            @Override
            public void a(Dialog dialog, String text) {
                // A null or empty token opens LoginActivity and leaves the dialog open.
                // "".equals(null) is false, so a null token falls through to the second test.
                if ("".equals(UserUtils.getToken()) || UserUtils.getToken() == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                }else {
                    shareDataCallback.activity.shareDialog.dismiss();
                    // The share goes ahead only if WeChat is installed; otherwise a prompt is
                    // shown and nothing is written to preferences.
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(shareDataCallback.activity, "YOUR_WX_APP_ID", false);
                    boolean isInstalled = wxapi.isWXAppInstalled();
                    if (isInstalled) {
                        UMWeb web = new UMWeb(data.getUrl());
                        web.setTitle(title);
                        web.setDescription(title);
                        // The thumbnail address is the fixed server base joined directly with
                        // getShare_pic(), so that value must begin with the path separator.
                        web.setThumb(new UMImage(shareDataCallback.activity, "https://www.app-server.example" + data.getShare_pic()));
                        //使用sp传递该分享的类型、来源和渠道
                        SharedPreferences sp = shareDataCallback.activity.getSharedPreferences("sp_share", Context.MODE_PRIVATE);
                        // commit() writes the preferences synchronously, so all of these keys are
                        // stored before share() is called.
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("share_type", ShareType.REFUND.getIndex());
                        editor.putString("share_source_uuid", data.getUuid());
                        editor.putInt("share_channel", ShareChannel.WX_CIRCLE.getIndex());
                        // The saved position can be out of range if the list was cleared or
                        // reloaded after the tap; the bounds check then skips the project uuid,
                        // and any value stored earlier stays in place.
                        if (shareDataCallback.position < shareDataCallback.activity.refundActions.size()) {
                            editor.putString("current_refund_project_uuid", shareDataCallback.activity.refundActions.get(shareDataCallback.position).getUuid());
                        }
                        editor.commit();
                        // Shares to SHARE_MEDIA.WEIXIN_CIRCLE, which matches the WX_CIRCLE channel
                        // stored just above.
                        new ShareAction(shareDataCallback.activity)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(shareDataCallback.activity.shareListener)
                                .share();
                    } else {
                        new me.leefeng.promptlibrary.f_2(shareDataCallback.activity).e("您还没有安装微信，请先安装再试", true);
                    }
                }
            }
        }
    }

    /**
     * Only onCancel acts, by showing a toast; start, result and error callbacks do nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort("取消了");
        }
    };

}

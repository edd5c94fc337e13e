/*
 * Shows a paged list of refund projects loaded from the URL passed to newInstance, and lets the
 * user start a WeChat Moments share for one project to earn a refund. onCreateView starts the
 * user-profile request and then calls initViews, which wires the refresh layout and calls
 * setupAdapter; setupAdapter requests page 1 and binds refundActions to the adapter.
 * Pull-to-refresh goes through reloadFirstPage, and load-more increments page before calling
 * loadPage; each response either replaces or extends the shared refundActions list. Tapping an
 * item checks the project's end date, and compares its required score with userInfo, before
 * requestProjectShare hands the reply to RefundShareCallback. A 401 status on these requests posts
 * a LogoutEvent and logs the user out.
 */
package com.daltavio.ssjywjzapp.ui.fragment.myrebareation;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.RefundActionAdapter;
import com.daltavio.ssjywjzapp.base.BaseBackFragment;
import com.daltavio.ssjywjzapp.bean.RefundAction;
import com.daltavio.ssjywjzapp.bean.RefundShareData;
import com.daltavio.ssjywjzapp.bean.UserInformation;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.constant.ShareChannel;
import com.daltavio.ssjywjzapp.constant.ShareType;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;
import com.daltavio.ssjywjzapp.widget.dialog.ShareDialog;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的返现
 */
public class MyRebateFragment extends BaseBackFragment {
    /**
     * Each page's item count is compared with this: fewer than 10 items passes true to the refresh
     * layout, and 10 or more passes false.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RefundActionAdapter adapter;
    ShareDialog shareDialog;
    /**
     * Shared with the adapter, the click handler and ShareDialogListener, which all index into it
     * by adapter position. A page-1 response replaces its contents and later pages append to it.
     */
    ArrayList<RefundAction> refundActions = new ArrayList<>();
    /**
     * Stays null until the user_center request stores its data; the item click handler checks for
     * null and requests the profile again.
     */
    private UserInformation userInfo;

    /**
     * Number of the last page requested. Load-more pre-increments it, and a failed request for
     * that same page moves it back. For example, if page 2 fails, page returns to 1 and the next
     * load-more asks for page 2 again.
     */
    private int page = 1;
    /**
     * Filled from the fragment arguments in initViews; every loadPage request goes to this URL.
     */
    private String requestUrl = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rebareaction, container, false);

        // The profile request is asynchronous, so userInfo can still be null when the list is
        // first tapped.
        loadUserInfo();
        initViews(view);

        return view;
    }

    /**
     * Appends one page of results to refundActions; a first-page result replaces the list
     * contents instead.
     */
    private void loadPage(final int pageNumber) {
        // Each page request carries only a "page" parameter, which is added below.
        e.e.a.n.f_2 request = (e.e.a.n.f_2) b_2.f(requestUrl).tag(this);

        ((e.e.a.n.f_2) request.params("page", pageNumber))
                .execute(new JsonCallback<ApiResponse<List<RefundAction>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<RefundAction>>> response) {
                        // Page 1 and later pages report back to the refresh layout through
                        // different calls.
                        if (pageNumber ==1) {
                            refreshLayout.e();
                        } else {
                            refreshLayout.a();
                            // The page is only rolled back when no later load-more has already
                            // moved it on. This way a late reply for an old page cannot undo a
                            // newer request.
                            if (page == pageNumber) page--;
                        }

                        // On a 401 status the local login is cleared and a toast asks the user to
                        // log in and try again.
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.logout();
                            ToastUtils.showShort("请登录后再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<RefundAction>>> response) {

                        // For example, 7 items on page 3 passes true and also calls c(), while a
                        // full page of 10 passes false and calls a().
                        if (response.a().data.size() < PAGE_SIZE) {
                            refreshLayout.a(true);
                            if (pageNumber>1) refreshLayout.c();
                        } else {
                            refreshLayout.a(false);
                            if (pageNumber>1) refreshLayout.a();
                        }
                        // Clearing only for page 1 means a refresh replaces the old rows instead
                        // of duplicating them, and later pages add to them.
                        if (pageNumber == 1) refundActions.clear();
                        refundActions.addAll(response.a().data);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void loadShareInfo(final int position) {
        e.e.a.n.f_2 request = (e.e.a.n.f_2) b_2.f("https://www.app.example/api/v1/refundShare").tag(this);
        request.execute(new JsonCallback<ApiResponse<RefundShareData>>() {
            @Override
            public void a(f_2<ApiResponse<RefundShareData>> response) {
                if (response.b() == 401) {
                    e.f.a.f_2.a().a(new LogoutEvent());
                    UserUtils.logout();
                    ToastUtils.showShort("请登录后再试");
                }
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void b(f_2<ApiResponse<RefundShareData>> response) {
                final RefundShareData shareData = response.a().data;

                shareDialog.a(R.id.tv_title,"分享信息后即可返现");

                String title;
                if (shareData.getPerson_money_log() == null || "" == shareData.getPerson_money_log()) {
                    title = shareData.getTitle();
                } else {
                    title = shareData.getTitle() + shareData.getPerson_money_log();
                }
                shareDialog.a(R.id.tv_sub_title, title);
                shareDialog.a(R.id.tv_score, String.valueOf(shareData.getGet_score()));

                if (getActivity() != null && ActivityUtils.getTopActivity() == getActivity() && !getActivity().isDestroyed()) {
                    shareDialog.show();
                }

                shareDialog.a(new org.zenlatec.dialog.d.a() {
                    @Override
                    public void a(Dialog dialog, String s) {
                        shareDialog.dismiss();
                        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                        if (api.isWXAppInstalled()) {
                            UMWeb web = new UMWeb(shareData.getUrl());
                            web.setTitle(title);
                            web.setDescription(title);
                            web.setThumb(new UMImage(activity, "https://www.app.example" + shareData.getShare_pic()));

                            SharedPreferences sp = activity.getSharedPreferences("sp_share", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putInt("share_type", ShareType.REFUND.getIndex());
                            editor.putString("share_source_uuid", shareData.getUuid());
                            editor.putInt("share_channel", ShareChannel.WX_CIRCLE.getIndex());
                            editor.putString("current_refund_project_uuid", refundActions.get(position).getUuid());
                            editor.commit();

                            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .withMedia(web)
                                    .setCallback(shareListener)
                                    .share();
                        } else {

                            new me.leefeng.promptlibrary.f_2(activity).e("您还没有安装微信，请先安装再试", true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the tapped project's uuid. The callback keeps the position so that the share listener
     * can later record the same project from refundActions.
     */
    private void requestProjectShare(final int position) {
        e.e.a.n.f_2 request = (e.e.a.n.f_2) b_2.f("https://www.app.example/api/v1/refundShareByRefundProject").tag(this);
        ((e.e.a.n.f_2) request.params("refund_project_uuid", refundActions.get(position).getUuid()))
                .execute(new RefundShareCallback(this, position));
    }

    /**
     * Passed to each ShareAction. Only a successful result (which is logged) and a cancel (which
     * shows a toast) produce any output.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.i("LOG", "分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort("取消了");
        }

    };

    /**
     * Only the handler that does not check for a 401 stores data; the other handler is empty, so a
     * failed request leaves userInfo unchanged.
     */
    private void loadUserInfo() {
        e.e.a.n.f_2 request = (e.e.a.n.f_2) b_2.f("https://www.app.example/api/v1/user_center").tag(this);
        request.execute(new JsonCallback<ApiResponse<UserInformation>>() {
            @Override
            public void a(f_2<ApiResponse<UserInformation>> response) {

            }

            @Override
            public void b(f_2<ApiResponse<UserInformation>> response) {

                userInfo = response.a().data;
            }
        });
    }

    /**
     * Resets paging before the request; the first-page response replaces the old data instead of
     * adding to it.
     */
    private void reloadFirstPage() {
        // Resetting to 1 sends loadPage down its first-page branch, which clears the list; the
        // next load-more then asks for page 2.
        page = 1;
        loadPage(page);
        refreshLayout.e();
    }

    protected void initViews(View view) {

        // Expects the fragment to have been created through newInstance, which stores requestUrl
        // in the arguments.
        requestUrl = getArguments().getString("requestUrl");

        refreshLayout = view.findViewById(R.id.my_action_swipeRefresh);
        refreshLayout.l(false);
        recyclerView = view.findViewById(R.id.my_action_recyclerView);

        // A single dialog is created per view and reused by every share response, which fills in
        // its texts again before it is shown.
        shareDialog = new ShareDialog(activity);
        // The first callback reloads page 1. The second callback increments page before loading
        // it, so repeated load-mores ask for 2, 3, 4 and so on.
        refreshLayout.a(new com.scwang.smartrefresh.layout.d.e_2() {
            @Override
            public void a(@NonNull j refreshLayout) {
                reloadFirstPage();
            }

            @Override
            public void b(@NonNull j refreshLayout) {
                loadPage(++page);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        setupAdapter(activity);
    }

    private void setupAdapter(Context context) {
        loadPage(page);

        adapter = new RefundActionAdapter(context, refundActions);

        adapter.openLoadAnimation(4);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The project is still open while its parsed end date is not before now. For
                // example, an end date of yesterday shows the deadline toast. An open project with
                // a cost of 50 against 30 usable points shows the insufficient-score toast, and a
                // cost of 30 goes on to requestProjectShare.
                if (!TimeUtils.string2Date(refundActions.get(position).getEnd()).before(new Date())) {
                    // A null userInfo means the profile has not been loaded yet; the click asks
                    // for it again and the user has to tap once more.
                    if (userInfo == null) {
                        ToastUtils.showShort("请重试一次");
                        loadUserInfo();
                    } else if (refundActions.get(position).getRefund_expend_score() > userInfo.getCan_use_score()) {
                        ToastUtils.showShort("学分不足，请先赚取学分");
                    } else {
                        requestProjectShare(position);
                    }
                } else {
                    ToastUtils.showShort("该项目提现已截止");
                }
            }
        });
    }

    /**
     * Stores requestUrl under the same key that initViews reads.
     */
    public static MyRebateFragment newInstance(String requestUrl) {
        MyRebateFragment fragment = new MyRebateFragment();

        Bundle args = new Bundle();
        args.putString("requestUrl", requestUrl);
        fragment.setArguments(args);

        return fragment;
    }
}

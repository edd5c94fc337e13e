/*
 * Shows the account tab: a header with the user's phone number and avatar, a version label, and
 * rows that open account screens, check for updates or open the store listing. Inflating the view
 * binds the widgets, starts the user-center request, attaches click handlers and event
 * subscriptions, then draws the header. The header is drawn from values stored in SPUtils
 * ("phone", "avatar") and from the inherited loggedIn flag. The user-center callbacks, the token
 * and logout events and onResume keep these in step. The update check asks the server whether a
 * newer build exists and, if one does, passes the download to AllenVersionChecker with custom
 * dialogs and a notification.
 */
package com.daltavio.ssjywjzapp.ui.fragment.setting;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseMainFragment;
import com.daltavio.ssjywjzapp.bean.AppVersion;
import com.daltavio.ssjywjzapp.bean.UserInformation;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.event.TokenEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.services.AppService;
import com.daltavio.ssjywjzapp.ui.activity.LoginActivity;
import com.daltavio.ssjywjzapp.ui.activity.MyActionAndRebateActivity;
import com.daltavio.ssjywjzapp.ui.activity.MyCareActivity;
import com.daltavio.ssjywjzapp.ui.activity.MyCouponListActivity;
import com.daltavio.ssjywjzapp.ui.activity.MyCourseActivity;
import com.daltavio.ssjywjzapp.ui.activity.MyMsgActivity;
import com.daltavio.ssjywjzapp.ui.activity.MyOrderActivity;
import com.daltavio.ssjywjzapp.ui.activity.MySettingActivity;
import com.daltavio.ssjywjzapp.ui.activity.MyWalletActivity;
import com.daltavio.ssjywjzapp.ui.activity.UserInformationActivity;
import com.daltavio.ssjywjzapp.ui.activity.VIPActivity;
import com.daltavio.ssjywjzapp.utils.UserUtils;
import com.daltavio.ssjywjzapp.widget.CustomDialog;

import e.e.a.b_2;
import e.e.a.m.f_2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Date;

public class SettingFragment extends BaseMainFragment implements AppBarLayout.OnOffsetChangedListener {

    private static final int DEFAULT_THRESHOLD = 10;
    /**
     * Percentage of the app bar's scroll range at which onOffsetChanged flips collapsed; 20 means
     * one fifth of the range scrolled.
     */
    private static final int COLLAPSE_THRESHOLD = 20;
    private View rootView4;
    private Toolbar toolbar;
    private LinearLayout myInfoLayout, walletLayout, orderLayout, settingLayout, shareLayout, couponLayout, messageLayout, vipLayout;
    private LinearLayout actionLayout, careLayout, checkUpdateLayout, courseLayout;
    private TextView loginNameView, versionView;
    private DownloadBuilder downloadBuilder;
    /**
     * Set by checkAppVersion's response. startVersionUpdate and buildUIData read it afterwards, so
     * they only work after that response has arrived.
     */
    private AppVersion appVersion;

    private boolean userInfoLoaded = false, updateChecked = false;
    /**
     * Cached copy of the stored token, refreshed in l(). Most row click handlers treat null or
     * empty as logged out and open LoginActivity instead.
     */
    private String accessToken;

    private IntentFilter intentFilter;
    private AppService appService;
    private ImageView avatarView;
    /**
     * True while the bar is scrolled at least COLLAPSE_THRESHOLD percent. appBarScrollRange caches
     * getTotalScrollRange once it is nonzero.
     */
    private boolean collapsed;
    private int appBarScrollRange;
    private AppBarLayout appBar;
    /**
     * Holds both event-bus subscriptions so that onDestroyView can drop them together.
     */
    private final CompositeDisposable eventSubscriptions = new CompositeDisposable();

    /**
     * 创建实例
     */
    public static SettingFragment newInstance() {

        Bundle args = new Bundle();

        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws from stored values first, so the header reflects changes made while another
        // screen was on top.
        refreshUserView();
        // UserInformationActivity sets this static flag. Reloading from the server fetches the new
        // avatar path, and clearing the flag stops a reload on every later resume.
        if (UserInformationActivity.avatarChanged) {
            loadUserInfo();
            UserInformationActivity.avatarChanged = false;
        }
    }

    /**
     * 绑定视图
     */
    private void bindViews(View view) {
        shareLayout = view.findViewById(R.id.to_share);
        messageLayout = view.findViewById(R.id.my_message);
        avatarView = view.findViewById(R.id.civ_userhead_fragment_setting);
        appBar = view.findViewById(R.id.setting_appBar);
        myInfoLayout = view.findViewById(R.id.my_info);
        // The fragment itself receives offset changes, which feed onOffsetChanged.
        appBar.addOnOffsetChangedListener(this);
        walletLayout = view.findViewById(R.id.my_wallet);
        couponLayout = view.findViewById(R.id.my_coupon);
        vipLayout = view.findViewById(R.id.my_vip);
        courseLayout = view.findViewById(R.id.my_course);
        actionLayout = view.findViewById(R.id.my_action);
        orderLayout = view.findViewById(R.id.my_order);
        careLayout = view.findViewById(R.id.my_care);
        checkUpdateLayout = view.findViewById(R.id.check_update);
        settingLayout = view.findViewById(R.id.to_setting);
        toolbar = view.findViewById(R.id.toolbar);

        loginNameView = view.findViewById(R.id.login_name);
        versionView = view.findViewById(R.id.current_version);
        versionView.setText("V" + AppUtils.getAppVersionName());

        // Order matters: every widget must be found before loadUserInfo's callbacks and the click
        // handlers touch them.
        loadUserInfo();
        bindClickListeners();
        registerEventListeners();

        // Draws the header once from stored values while the network request is still pending.
        useImmersionBar();
    }

    /**
     * 注册事件监听
     */
    private void registerEventListeners() {
        // TokenEvent marks the user as logged in, and LogoutEvent marks them as logged out and
        // clears stored user info. Both then redraw the header through useImmersionBar, until the
        // view is destroyed.
        eventSubscriptions.add(e.f.a.g_2.a(TokenEvent.class).a(new Consumer<TokenEvent>() {
            @Override
            public void accept(TokenEvent tokenEvent) {
                loggedIn = true;
                useImmersionBar();
            }
        }));
        eventSubscriptions.add(e.f.a.g_2.a(LogoutEvent.class).a(new Consumer<LogoutEvent>() {
            @Override
            public void accept(LogoutEvent logoutEvent) {
                loggedIn = false;
                UserUtils.clearUserInfo();
                useImmersionBar();
            }
        }));
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        myInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row reads the token straight from SPUtils, so it sees the currently stored
                // value rather than the copy cached in accessToken.
                if ("".equals(SPUtils.getInstance().getString("access_token", ""))) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    ActivityUtils.startActivity(UserInformationActivity.class);
                }
            }
        });
        walletLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This row and the ones after it check the cached accessToken. A null or empty
                // token opens LoginActivity instead of the target screen.
                if (((!"".equals(accessToken)) && (accessToken != null))) {
                    ActivityUtils.startActivity(MyWalletActivity.class);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }
        });

        couponLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (((!"".equals(accessToken)) && (accessToken != null))) {
                    ActivityUtils.startActivity(MyCouponListActivity.class);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }
        });

        vipLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The VIP row and the settings row open without any login check.
                ActivityUtils.startActivity(VIPActivity.class);
            }
        });

        courseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((!"".equals(accessToken)) && (accessToken != null))) {
                    ActivityUtils.startActivity(MyCourseActivity.class);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }
        });

        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((!"".equals(accessToken)) && (accessToken != null))) {
                    ActivityUtils.startActivity(MyActionAndRebateActivity.class);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }
        });

        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((!"".equals(accessToken)) && (accessToken != null))) {
                    ActivityUtils.startActivity(MyOrderActivity.class);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }
        });

        careLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (((!"".equals(accessToken)) && (accessToken != null))) {
                    ActivityUtils.startActivity(MyCareActivity.class);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }
        });

        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((!"".equals(accessToken)) && (accessToken != null))) {
                    ActivityUtils.startActivity(MyMsgActivity.class);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((!"".equals(accessToken)) && (accessToken != null))) {
                    // A logged-in user is sent to the store listing for this app's own package.
                    openMarket(activity.getPackageName());
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }
        });

        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(MySettingActivity.class);
            }
        });

        checkUpdateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAppVersion();
            }
        });
    }

    /**
     * 更新用户界面
     */
    private void refreshUserView() {
        // The name shown is the stored phone number, not the stored "name" value.
        String name = SPUtils.getInstance().getString("phone", "");
        String avatar = SPUtils.getInstance().getString("avatar", "");
        // loggedIn belongs to the base fragment. The token and logout events and the 401 branch of
        // loadUserInfo update it.
        if (loggedIn) {
            loginNameView.setText(name);
        } else {
            loginNameView.setText("去登录");
        }
        // An empty avatar path falls back to the bundled default image. A stored path is appended
        // to the server host, and the image is cropped to a circle with the default as
        // placeholder.
        if (avatar == null || avatar.equals("")) {
            // Glide is skipped when the host activity is null or finishing.
            if (activity != null && !activity.isFinishing())
                Glide.with(activity).load(R.drawable.ic_avatar).into(avatarView);
        } else {
            if (activity != null && !activity.isFinishing()) {
                RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.drawable.ic_avatar);
                Glide.with(activity).load("https://www.edu-app.example" + avatar).apply(options).into(avatarView);
            }
        }
    }

    @Override
    public void l() {
        super.l();
        // Refreshes the cached token each time l() runs. With no token, the avatar is reset to the
        // default at once, without going through Glide.
        accessToken = SPUtils.getInstance().getString("access_token", "");
        if ("".equals(accessToken) || accessToken == null) {
            avatarView.setImageResource(R.drawable.ic_avatar);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView4 = inflater.inflate(R.layout.fragment_setting, container, false);
        bindViews(rootView4);

        return rootView4;
    }

    @Override
    public void onDestroyView() {
        // Drops the subscriptions before the view goes, so the event handlers no longer touch
        // detached widgets. clear() leaves the container usable if the view is created again.
        eventSubscriptions.clear();
        super.onDestroyView();
    }

    /**
     * Redraws the header. bindViews and both event handlers call it after the login state may have
     * changed.
     */
    protected void useImmersionBar() {
        refreshUserView();
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Requests the user-center record, tagged with this fragment. Callback b copies its fields
        // into SPUtils, where refreshUserView and other screens read them; callback a shows the
        // login prompt.
        b_2.f("https://www.edu-app.example/api/v1/user_center")
                .tag(this)
                .execute(new JsonCallback<ApiResponse<UserInformation>>() {
                    @Override
                    public void b(f_2<ApiResponse<UserInformation>> response) {
                        ApiResponse<UserInformation> userInfoApiResponse = response.a();
                        UserInformation user = userInfoApiResponse.data;
                        loginNameView.setText(user.getPhone());
                        SPUtils.getInstance().put("user_uuid", user.getUuid());
                        SPUtils.getInstance().put("can_refer", user.getCan_refer());
                        SPUtils.getInstance().put("name", user.getName());
                        SPUtils.getInstance().put("phone", user.getPhone());
                        SPUtils.getInstance().put("bought_course", user.getBought_course());
                        SPUtils.getInstance().put("is_binding_alipay", user.getIs_binding_alipay());
                        SPUtils.getInstance().put("is_binding_wechat", user.getIs_binding_wechat());
                        SPUtils.getInstance().put("avatar", user.getAvatar());
                        // VIP status is derived from the end date: an end date before now stores
                        // false, otherwise true. An end date of yesterday gives false, and one
                        // next month gives true.
                        if (TimeUtils.string2Date(user.getEnd_vip()).before(new Date())) {
                            SPUtils.getInstance().put("is_vip", false);
                        } else {
                            SPUtils.getInstance().put("is_vip", true);
                        }
                        SPUtils.getInstance().put("level", user.getLevel());
                        // Redraws after storing, so the avatar path that was just saved is used.
                        refreshUserView();
                    }

                    @Override
                    public void a(f_2<ApiResponse<UserInformation>> response) {
                        userInfoLoaded = true;
                        // A 401 result clears the stored account and broadcasts LogoutEvent, whose
                        // handler also clears user info and redraws the header.
                        if (response.b() == 401) {
                            // 登录过期
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearUserInfo();
                            loggedIn = false;
                        }
                        // The login prompt is shown on this path whether or not the result was
                        // 401.
                        loginNameView.setText("去登录");
                    }
                });
    }

    /**
     * 跳转应用市场
     */
    private void openMarket(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setData(Uri.parse("market://details?id="
                    + packageName));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 退出应用
     */
    private void exitApp() {
        // Finishes every activity in the stack. It serves as the forced-update listener in
        // startVersionUpdate.
        ActivityUtils.finishAllActivities();
    }

    /**
     * 检测应用版本
     */
    private void checkAppVersion() {
        // The installed version code is sent as the "version" parameter.
        int versionCode = AppUtils.getAppVersionCode();
        b_2.f("https://www.edu-app.example/api/v1/android_update_version")
                .tag(this)
                .params("version", versionCode)
                .execute(new JsonCallback<ApiResponse<AppVersion>>() {
                    // Callback a is empty, so nothing is shown to the user when it fires.
                    @Override
                    public void a(f_2<ApiResponse<AppVersion>> response) {

                    }

                    @Override
                    public void b(f_2<ApiResponse<AppVersion>> response) {
                        // Only the exact string "Yes" starts an update. Any other value, including
                        // null, shows the up-to-date toast.
                        appVersion = response.a().data;
                        if ("Yes".equals(appVersion.getUpdate())) {
                            startVersionUpdate();
                        } else {
                            ToastUtils.showShort("您已经是最新版本");
                        }
                    }
                });

    }

    /**
     * 开始版本升级
     */
    private void startVersionUpdate() {
        // When this request succeeds, the dialog content comes from buildUIData, which uses the
        // appVersion fetched earlier rather than the result string.
        downloadBuilder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl("https://www.edu-app.example")
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        return buildUIData();
                    }

                    // Failure is ignored, so no dialog appears.
                    @Override
                    public void onRequestVersionFailure(String message) {
                    }
                });
        // A positive constraint makes the update mandatory: the download is forced to run again,
        // and the forced-update listener finishes every activity through exitApp.
        if (appVersion.getConstraint() > 0) {
            // 强制更新
            downloadBuilder.setForceRedownload(true);
            downloadBuilder.setForceUpdateListener(() -> exitApp());
        }
        // The dialogs and the notification must be set before executeMission starts the request.
        downloadBuilder.setCustomVersionDialogListener(createVersionDialogListener());
        downloadBuilder.setNotificationBuilder(createNotificationBuilder());
        downloadBuilder.setCustomDownloadingDialogListener(createDownloadingDialogListener());
        downloadBuilder.executeMission(getActivity());
    }

    /**
     * 构建UI
     */
    private UIData buildUIData() {
        // The dialog gets a fixed title, the server's update log as its content and the APK URL as
        // its download source.
        UIData uiData = UIData.create();
        uiData.setTitle("升级提示");
        uiData.setDownloadUrl(appVersion.getApk_file_url());
        uiData.setContent(appVersion.getUpdate_log());
        return uiData;
    }

    /**
     * 版本更新弹出框监听
     */
    private CustomVersionDialogListener createVersionDialogListener() {
        return (context, versionBundle) -> {
            // Inflates the two-button layout and shows the update log in tv_msg. Touching outside
            // the dialog dismisses it.
            Dialog baseDialog = new CustomDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            textView.setText(versionBundle.getContent());
            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };
    }

    /**
     * 下载进度监听
     */
    private CustomDownloadingDialogListener createDownloadingDialogListener() {
        // getCustomDownloadingDialog only builds the dialog. updateUI fills in the bar and the
        // text on each progress change: for example, 45 sets the bar to 45 and formats 45 into the
        // progress string.
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                Dialog dialog = new CustomDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);
                return dialog;
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView tv_progress = dialog.findViewById(R.id.tv_progress);
                ProgressBar progressBar = dialog.findViewById(R.id.pb);
                progressBar.setProgress(progress);
                tv_progress.setText(getString(R.string.versionchecklib_progress, progress));
            }
        };
    }

    /**
     * 创建通知
     */
    private NotificationBuilder createNotificationBuilder() {
        // The download notification rings and uses the app logo as its icon and the app name as
        // its title.
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.logo)
                .setTicker("custom_ticker")
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.prompt_app_download));
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The range is read on the first callback instead of in bindViews. If it is still zero, it
        // is read again on the next callback.
        if (appBarScrollRange == 0) {
            appBarScrollRange = appBarLayout.getTotalScrollRange();
        }

        // Percentage of the range scrolled, with +1 guarding against division by zero. For
        // example, offset -60 with range 199 gives 100*60/200 = 30, which is at least 20, so
        // collapsed becomes true.
        int collapseThreshold = 100 * Math.abs(verticalOffset) / (appBarScrollRange + 1);

        // The flag changes only when the percentage crosses the threshold, in either direction.
        if (collapseThreshold >= COLLAPSE_THRESHOLD && !collapsed) {
            collapsed = true;
        }

        if (collapseThreshold < COLLAPSE_THRESHOLD && collapsed) {
            collapsed = false;
        }
    }
}

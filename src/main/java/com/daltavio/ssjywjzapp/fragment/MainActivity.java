package com.daltavio.ssjywjzapp.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.hyphenate.util.EMLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.inapp.InAppMessageManager;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.db.UnreadHelper;
import com.daltavio.ssjywjzapp.db.ContactDao;
import com.daltavio.ssjywjzapp.permission.PermissionManager;
import com.daltavio.ssjywjzapp.ui.ArticleDisActivity;
import com.daltavio.ssjywjzapp.ui.BaseActivity;
import com.daltavio.ssjywjzapp.ui.LoginActivity;
import com.daltavio.ssjywjzapp.ui.WxLessonActivity;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen with five tabs backed by fragments; tab index i matches tabButtons[i] and
 * tabFragments[i] (0 index, 1 audio, 2 conversation, 3 contacts, 4 settings).
 */
@SuppressLint("NewApi")
public class MainActivity extends BaseActivity {

    private Button[] tabButtons;
    private Fragment[] tabFragments;
    private FragmentIndex indexFragment;
    ConversationListFragment conversationFragment;
    ContactListFragment contactFragment;
    private FragmentSettings settingsFragment;
    private FragmentAudio audioFragment;
    private TextView unreadMsgView;
    TextView unreadAddressView;
    /**
     * Tab chosen by the latest click; becomes currentTab only when the switch is allowed.
     */
    private int selectedTab;
    /**
     * Tab currently shown; starts at 0, matching the index fragment shown in onCreate.
     */
    int currentTab;

    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver internalDebugReceiver;

    private WXLoginInfo loginInfo;
    private boolean conflictShown;
    private boolean removedShown;
    public static boolean sMainFlag =false;

    public boolean isConflict = false;

    private boolean accountRemoved = false;
    String updateVersion;
    String apkUrl;
    String updateMessage;
    String forceUpdate;
    String forceUpdateFlag;
    String appVersionName;
    private UnreadHelper unreadCounter;
    private ContactDao hotDataHelper;
    Handler updateHandler = new UpdateHandler(this);

    public boolean isAccountRemoved() {
        return accountRemoved;
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        // A restore after the account was removed or logged in elsewhere goes straight to login
        // instead of rebuilding the tabs; the flags come from onSaveInstanceState.
        if (arg0 != null && arg0.getBoolean("account_removed", false)) {
            AppCache.getInstance().logout(true,null);
            finish();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        } else if (arg0 != null && arg0.getBoolean("isConflict", false)) {
            finish();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        setContentView(R.layout.em_activity_main);

        initPermissions();

        initViews();

        // The update check runs only when a network is connected, so an offline start shows no
        // update dialog.
        if (this.isNetworkAvailable()) {
            checkForUpdate();
        }
        appVersionName = getVersionName();

        // Must be set before registerContactReceiver below, which registers through this manager.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(new MessageReceiver(), new IntentFilter("com.wx.MESSAGE_RECEIVED_ACTION"));


        // 后台运行，权限检测
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT >= 23) {
                String packageName = this.getPackageName();

                try {
                    // Asks the user to exempt the app from battery optimization so it can keep
                    // running in the background; any failure here is logged and startup continues.
                    PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
                    boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
                    if (!isIgnoring) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + packageName));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        loginInfo = new WXLoginInfo(getApplicationContext());

        // The shown flags keep the conflict or removed dialog from appearing twice when
        // onNewIntent delivers the same extra.
        if (getIntent().getBooleanExtra("conflict", false) && !conflictShown) {
            showConflictDialog();
        } else if (getIntent().getBooleanExtra("account_removed", false) && !removedShown) {
            showRemovedDialog();
        }

        unreadCounter = new UnreadHelper(this);
        hotDataHelper = new ContactDao(this);

        indexFragment = new FragmentIndex();
        audioFragment = new FragmentAudio();
        conversationFragment = new ConversationListFragment();
        contactFragment = new ContactListFragment();
        settingsFragment = new FragmentSettings();
        tabFragments = new Fragment[]{indexFragment, audioFragment, conversationFragment, contactFragment, settingsFragment};
        FragmentTransaction fragmentTransaction;
        // Logged-in users get all five fragments added up front with only the index visible;
        // otherwise only index and audio are added, and onTabClicked adds the others lazily.
        if (loginInfo.isLogin() && AppCache.getInstance().isReady()) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, settingsFragment)
                    .add(R.id.fragment_container, conversationFragment)
                    .add(R.id.fragment_container, contactFragment)
                    .add(R.id.fragment_container, audioFragment)
                    .add(R.id.fragment_container, indexFragment)
                    .hide(contactFragment)
                    .hide(settingsFragment)
                    .hide(conversationFragment)
                    .hide(audioFragment)
                    .show(indexFragment);
            // State loss is allowed so the commit does not throw if the activity has already saved
            // its state.
            fragmentTransaction.commitAllowingStateLoss();
            // Contact and debug receivers and the contact listener are registered only on this
            // branch, though onDestroy unregisters them on both paths.
            registerContactReceiver();
            EMClient.getInstance().contactManager().setContactListener(new ContactEventListener());
            registerInternalDebugReceiver();
            InAppMessageManager.getInstance(this).showCardMessage(this, "main", new CardMessageCallback(this));
        } else {
            fragmentTransaction = getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, indexFragment)
                    .add(R.id.fragment_container, audioFragment)
                    .hide(audioFragment)
                    .show(indexFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * True only when an active network exists and reports connected; no active network counts as
     * offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectMgr = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();

        if (mNetworkInfo != null) {
            return mNetworkInfo.isConnected();
        }
        return false;
    }

    private void checkForUpdate() {

        // The message is passed to the background task; the result comes back through
        // updateHandler.
        Message msg = Message.obtain();
        new Thread(new CheckUpdateTask(this, msg)).start();
    }

    /**
     * Returns an empty string if the package cannot be looked up.
     */
    final String getVersionName() {
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Shown only while no update download is in progress. Either flag equal to "1" makes the
     * dialog non-cancelable; forceUpdate "1" also removes the "later" button. Both flags must be
     * non-null before this is called.
     */
    protected void showUpdateDialog() {
        if (!SharedPrefs.getBoolean2(this, "is_update_loading", false)) {
            AlertDialog.Builder updateDialog = new AlertDialog.Builder(this);
            updateDialog.setTitle("升级信息");
            if (forceUpdateFlag.equals("1")) {
                updateDialog.setCancelable(false);
            }
            updateDialog.setMessage(updateMessage);
            if (forceUpdate.equals("1")) {
                updateDialog.setCancelable(false);
            }
            updateDialog.setOnCancelListener(new ForceUpdateCancelListener(this));
            updateDialog.setPositiveButton("立即升级", new StartDownloadListener(this));

            if (!forceUpdate.equals("1")) {
                updateDialog
                        .setNegativeButton("下次再说",
                                new ImmediateUpdateListener(this));
            }

            updateDialog.show();
        }

    }

    @TargetApi(23)
    private void initPermissions() {
        PermissionManager.getInstance().requestPermissions(this, new SilentCallback(this));
    }

    private void initViews() {
        unreadMsgView = findViewById(R.id.unread_msg_number);
        unreadAddressView = findViewById(R.id.unread_address_number);

        tabButtons = new Button[5];
        tabButtons[0] = findViewById(R.id.btn_index);
        tabButtons[1] = findViewById(R.id.btn_audio);
        tabButtons[2] = findViewById(R.id.btn_conversation);
        tabButtons[3] = findViewById(R.id.btn_address_list);
        tabButtons[4] = findViewById(R.id.btn_profile);

        // Index tab starts selected, matching currentTab 0.
        tabButtons[0].setSelected(true);
    }

    /**
     * on tab clicked
     */
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_index:
                selectedTab = 0;
                break;
            case R.id.btn_audio:
                selectedTab = 1;
                break;
            case R.id.btn_conversation:
                selectedTab = 2;
                break;
            case R.id.btn_address_list:
                selectedTab = 3;
                break;
            case R.id.btn_profile:
                selectedTab = 4;
                break;

            default:
                break;
        }

        // Conversation and contacts need login; a logged-out click opens login and leaves the
        // current tab unchanged.
        if ((selectedTab == 2 || selectedTab == 3) && !loginInfo.isLogin()) {
            // 如果到会话或联系人页面点击
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (currentTab != selectedTab) {
                FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                trx.hide(tabFragments[currentTab]);
                // Fragments skipped in the logged-out setup are added on their first use here.
                if (!tabFragments[selectedTab].isAdded()) {
                    trx.add(R.id.fragment_container, tabFragments[selectedTab]);
                }
                trx.show(tabFragments[selectedTab]).commitAllowingStateLoss();
            }
            // Button selection is updated even when the same tab is clicked again; the transaction
            // is skipped in that case.
            tabButtons[currentTab].setSelected(false);
            tabButtons[selectedTab].setSelected(true);
            currentTab = selectedTab;
        }
    }

    final void refreshUnreadOnUi() {
        runOnUiThread(new RefreshTask(this));
    }

    private void registerContactReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_contact_changed");
        filter.addAction("action_group_changed");
        contactChangeReceiver = new ContactChangedReceiver(this);
        localBroadcastManager.registerReceiver(contactChangeReceiver, filter);
    }

    private void unregisterContactReceiver() {
        localBroadcastManager.unregisterReceiver(contactChangeReceiver);
    }

    private BroadcastReceiver contactChangeReceiver;


    /**
     * Registered in onCreate for the pushed custom messages. Messages "101" and "102" set the
     * matching flags on login info; other messages are ignored.
     */
    public class MessageReceiver extends BroadcastReceiver {
        MainActivity mainActivity = MainActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.wx.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                String msg = intent.getStringExtra("message");
                String extras = intent.getStringExtra("extras");
                if (msg != null) {
                    WXLoginInfo loginInfo = new WXLoginInfo(mainActivity.getApplication());
                    if (msg.equals("101")) {
                        loginInfo.setMsg101(true);
                    } else if (msg.equals("102")) {
                        loginInfo.setMsg102(true);
                    }
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (conflictDialog != null) {
            // Builder.create() makes a new dialog, so this dismisses that new dialog, not the one
            // shown earlier.
            conflictDialog.create().dismiss();
            conflictDialog = null;
        }
        // Also runs when onCreate returned early or the user was logged out; in those cases the
        // receiver may never have been registered.
        unregisterContactReceiver();
        try {
            // Errors are swallowed because the receiver is only registered when the user was
            // logged in.
            unregisterReceiver(internalDebugReceiver);
        } catch (Exception e) {
        }
    }

    public void updateUnreadBadge() {
        int count = getUnreadMessageCount();
        if (count > 0) {
            unreadMsgView.setVisibility(View.VISIBLE);
            unreadMsgView.setText(String.valueOf(count));
        } else {
            // INVISIBLE keeps the badge's layout space when there is nothing unread.
            unreadMsgView.setVisibility(View.INVISIBLE);
        }
    }

    public void refreshUnreadCount() {
        runOnUiThread(new UnreadCountRunnable(this));
    }

    public int getHotCount() {
        return unreadCounter.getUnreadCount();
    }

    /**
     * Total unread count without chat rooms, e.g. 12 unread in total with 5 in chat rooms gives a
     * badge of 7.
     */
    public int getUnreadMessageCount() {
        // 获取所有未读消息条数
        int unreadCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        int chatRoomUnread = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                chatRoomUnread += conversation.getUnreadMsgCount();
            }
        }
        unreadCount -= chatRoomUnread;
        return unreadCount;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The badges are not refreshed once the session has ended through a conflict or removal.
        if (!isConflict && !isAccountRemoved()) {
            updateUnreadBadge();
            refreshUnreadCount();
        }
        AppCache.getInstance().register(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        // Pairs with the registration in onResume; listeners are removed in onStop, not onPause,
        // so messages still arrive while the activity is paused.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        AppCache.getInstance().unregister(this);
        super.onStop();
    }

    /**
     * super is not called, so view and fragment state are not saved; only these two flags survive,
     * and onCreate reads them.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isConflict", isConflict);
        outState.putBoolean("account_removed", accountRemoved);
    }

    EMMessageListener messageListener = new ChatMessageListener(this);

    private long lastBackPressTime;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // First back press shows a toast; a second within 2000 ms finishes the activity. The
            // back key is always consumed.
            if (System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
                Toast.makeText(
                        this,
                        "再按一次退出程序",
                        0)
                        .show();
                this.lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    android.app.AlertDialog.Builder conflictDialog;

    /**
     * Logs out first, then shows a non-cancelable notice; isConflict is set only if showing the
     * dialog succeeds.
     */
    private void showConflictDialog() {
        conflictShown = true;
        AppCache.getInstance().logout(false, null);
        String conflictTitle = getResources().getString(R.string.Logoff_notification);
        if (!MainActivity.this.isFinishing()) {
            try {
                if (conflictDialog == null) {
                    conflictDialog = new android.app.AlertDialog.Builder(MainActivity.this);
                }
                conflictDialog.setTitle(conflictTitle);
                conflictDialog.setMessage(R.string.connect_conflict);
                conflictDialog.setPositiveButton(R.string.ok,
                        new ConflictConfirmListener(this));
                conflictDialog.setCancelable(false);
                conflictDialog.create().show();
                isConflict = true;
            } catch (Exception e) {
                EMLog.e("MainActivity", "---------color conflictBuilder error" + e.getMessage());
            }

        }

    }

    android.app.AlertDialog.Builder removedDialog;

    /**
     * Same flow as the conflict dialog, for an account removed on the server.
     */
    private void showRemovedDialog() {
        removedShown = true;
        AppCache.getInstance().logout(false, null);
        String removedTitle = getResources().getString(R.string.Remove_the_notification);
        if (!MainActivity.this.isFinishing()) {
            try {
                if (removedDialog == null) {
                    removedDialog = new android.app.AlertDialog.Builder(MainActivity.this);
                }
                removedDialog.setTitle(removedTitle);
                removedDialog.setMessage(R.string.em_user_remove);
                removedDialog.setPositiveButton(R.string.ok,
                        new RemovedConfirmListener(this));
                removedDialog.setCancelable(false);
                removedDialog.create().show();
                accountRemoved = true;
            } catch (Exception e) {
                EMLog.e("MainActivity", "---------color userRemovedBuilder error" + e.getMessage());
            }

        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("conflict", false) && !conflictShown) {
            showConflictDialog();
        } else if (intent.getBooleanExtra("account_removed", false) && !removedShown) {
            showRemovedDialog();
        }

        Bundle bundle = intent.getExtras();
        // Push intents with process "openArticle" open an article for infoType 101 to 103, or a
        // lesson for "web", using the ids in the JSON extra; other types are ignored and bad JSON
        // is only logged.
        if (bundle != null && bundle.containsKey("process")) {
            if (bundle.containsKey(JPushInterface.EXTRA_EXTRA)) {
                String process = bundle.getString("process");
                if (process.equals("openArticle")) {
                    String jsonStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
                    try {
                        JSONObject obj = new JSONObject(jsonStr);
                        String type = obj.getString("infoType");
                        if (type.equals("101") || type.equals("102") || type.equals("103")) {
                            Intent intt = new Intent(this, ArticleDisActivity.class);
                            Bundle b = new Bundle();
                            String id = obj.getString("infoId");
                            b.putString("Id", id);
                            b.putString("artType", type);
                            intt.putExtras(b);
                            startActivity(intt);
                        } else if (type.equals("web")) {
                            Intent intt = new Intent(this, WxLessonActivity.class);
                            Bundle b = new Bundle();
                            b.putString("Id", obj.getString("caId"));
                            intt.putExtras(b);
                            startActivity(intt);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Only deletion is handled; it is posted to the UI thread.
     */
    public class ContactEventListener implements EMContactListener {
        final MainActivity activity = MainActivity.this;

        @Override
        public void onContactAdded(String username) {
        }

        @Override
        public void onContactDeleted(final String username) {
            // 被删除时回调此方法
            MainActivity.this.runOnUiThread(new RemovedContactNotifier(this, username));
        }

        @Override
        public void onContactInvited(String username, String reason) {
        }

        @Override
        public void onContactAgreed(String username) {
        }

        @Override
        public void onContactRefused(String username) {
        }
    }


    private void registerInternalDebugReceiver() {
        internalDebugReceiver = new LogoutReceiver(this);
        // The action name is prefixed with the package name so it is unique to this app.
        IntentFilter filter = new IntentFilter(getPackageName() + ".em_internal_debug");
        registerReceiver(internalDebugReceiver, filter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards every result to PermissionManager, whatever the request code.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }
}

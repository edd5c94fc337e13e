/*
 * Builds a settings screen with account rows that open other activities, seven chat switches
 * (notification, sound, vibrate, speaker, chatroom owner leave, delete messages on group exit,
 * auto-accept invitations), a credit-score row and a logout button. onActivityCreated binds the
 * views from getView(), copies each ServerSettings flag onto its EaseSwitchButton, and shows or
 * hides the switch section according to the isSettingShow preference. onClick routes by view ID.
 * Most account rows require loggedIn, which refreshLoginState sets in onResume; when it is false
 * they show a prompt and open LoginActivity instead. Toggling a switch row flips the switch and
 * writes the new value to settingsStore, and the three group or chatroom rows also write it to the
 * EMOptions.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.ServerSettings;
import com.daltavio.ssjywjzapp.action.ToCashListActivity;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.ui.BlacklistActivity;
import com.daltavio.ssjywjzapp.ui.ChildListActivity;
import com.daltavio.ssjywjzapp.ui.LoginActivity;
import com.daltavio.ssjywjzapp.ui.ModifyPasswordActivity;
import com.daltavio.ssjywjzapp.ui.UserProfileActivity;
import com.daltavio.ssjywjzapp.ui.WxWebActivity;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

/**
 * 设置界面
 *
 */

public class FragmentSettings extends Fragment implements View.OnClickListener {
    /**
     * Host activity in a static field. logout, onResume and loadScore refill it from getActivity()
     * when it is null, and the logout dialog and login info are built from it.
     */
    public static FragmentActivity activity;

    private Button logoutButton;
    private RelativeLayout  notificationRow, soundRow, vibrateRow,
            speakerRow, chatroomLeaveRow, deleteMsgRow, autoAcceptRow;

    /**
     * Set only by refreshLoginState, which runs in onResume; onClick checks it before opening most
     * account rows.
     */
    private boolean loggedIn; // 标识用户是否已登录，初始为 false

    private EaseSwitchButton notificationSwitch;
    private EaseSwitchButton soundSwitch;
    private EaseSwitchButton vibrateSwitch;
    private EaseSwitchButton speakerSwitch;
    private EaseSwitchButton ownerLeaveSwitch;
    private EaseSwitchButton deleteMsgSwitch;
    private EaseSwitchButton autoAcceptSwitch;
    private TextView firstLabel;
    private TextView secondLabel;

    private ServerSettings settingsStore;
    private EMOptions chatOptions;

    private LinearLayout blacklistRow;
    private LinearLayout profileRow;
    private LinearLayout childRow;
    private LinearLayout passwordRow;

    private LinearLayout messageSettingRow;
    private LinearLayout cashRow;
    private LinearLayout loginRow;
    private LinearLayout scoreRow;           //赋分说明
    TextView scoreText;
    WXAppService appService;                    //webapi wrapper
    ServiceStatus serviceStatus;                //webapi result wrapper
    /**
     * Mirrors the isSettingShow preference. onActivityCreated and the ll_mess_set click both
     * assign it from SharedPrefs before reading it.
     */
    private Boolean settingShown;                           //是否显示通知等设置
    public FragmentSettings() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When onSaveInstanceState stored isConflict, all setup is skipped: the view fields stay
        // null and no click listeners are attached.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
        FragmentSettings.activity = getActivity();
        notificationRow = (RelativeLayout) getView().findViewById(R.id.rl_switch_notification);
        soundRow = (RelativeLayout) getView().findViewById(R.id.rl_switch_sound);
        vibrateRow = (RelativeLayout) getView().findViewById(R.id.rl_switch_vibrate);
        speakerRow = (RelativeLayout) getView().findViewById(R.id.rl_switch_speaker);
        chatroomLeaveRow = (RelativeLayout) getView().findViewById(R.id.rl_switch_chatroom_owner_leave);
        deleteMsgRow=(RelativeLayout) getView().findViewById(R.id.rl_switch_delete_msg_when_exit_group);
        autoAcceptRow=(RelativeLayout) getView().findViewById(R.id.rl_switch_auto_accept_group_invitation);

        notificationSwitch = (EaseSwitchButton) getView().findViewById(R.id.switch_notification);
        soundSwitch = (EaseSwitchButton) getView().findViewById(R.id.switch_sound);
        vibrateSwitch = (EaseSwitchButton) getView().findViewById(R.id.switch_vibrate);
        speakerSwitch = (EaseSwitchButton) getView().findViewById(R.id.switch_speaker);
        ownerLeaveSwitch = (EaseSwitchButton) getView().findViewById(R.id.switch_owner_leave);
        deleteMsgSwitch = (EaseSwitchButton) getView().findViewById(R.id.switch_delete_msg_when_exit_group);
        autoAcceptSwitch=(EaseSwitchButton) getView().findViewById(R.id.switch_auto_accept_group_invitation);
        scoreText=(TextView) getView().findViewById(R.id.wx_self_score);
        // Starts the score load as soon as scoreText is bound. onResume starts another load, so on
        // first display two loads run.
        loadScore();
        logoutButton = (Button) getView().findViewById(R.id.btn_logout);

        //判断是否登录
        if (!TextUtils.isEmpty(EMClient.getInstance().getCurrentUser())) {
            logoutButton.setText(getString(R.string.button_logout));
        }

        firstLabel = (TextView) getView().findViewById(R.id.textview1);
        // These two labels head the switch section and are shown or hidden together with the
        // switch rows.
        secondLabel = (TextView) getView().findViewById(R.id.textview2);

        blacklistRow = (LinearLayout) getView().findViewById(R.id.ll_black_list);
        profileRow = (LinearLayout) getView().findViewById(R.id.ll_user_profile);

        childRow=(LinearLayout) getView().findViewById(R.id.ll_user_child);
        passwordRow=(LinearLayout)getView().findViewById(R.id.ll_user_password);

        messageSettingRow=(LinearLayout)getView().findViewById(R.id.ll_mess_set);
        cashRow=(LinearLayout)getView().findViewById(R.id.ll_to_cash);
        loginRow=(LinearLayout)getView().findViewById(R.id.ll_to_login);
        scoreRow=(LinearLayout)getView().findViewById(R.id.ll_user_score);


        // Toggles write to both of these stores: settingsStore holds the app's copy of each flag,
        // and chatOptions gets the three group and chatroom flags.
        settingsStore = AppCache.getInstance().getSettings();
        chatOptions = EMClient.getInstance().getOptions();

        childRow.setOnClickListener(this);
        blacklistRow.setOnClickListener(this);
        cashRow.setOnClickListener(this);
        loginRow.setOnClickListener(this);
        scoreRow.setOnClickListener(this);
        profileRow.setOnClickListener(this);
        notificationRow.setOnClickListener(this);
        soundRow.setOnClickListener(this);
        vibrateRow.setOnClickListener(this);
        speakerRow.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        passwordRow.setOnClickListener(this);
        messageSettingRow.setOnClickListener(this);
        chatroomLeaveRow.setOnClickListener(this);
        deleteMsgRow.setOnClickListener(this);
        autoAcceptRow.setOnClickListener(this);

        // Each switch is set from its stored flag here because onClick decides the new value from
        // the switch's current state, not from settingsStore; if the two disagree, the first tap
        // stores the wrong value.
        if(settingsStore.isNotificationEnabled()){
            notificationSwitch.openSwitch();
        }else{
            notificationSwitch.closeSwitch();
        }

        if(settingsStore.isSoundEnabled()){
            soundSwitch.openSwitch();
        }else{
            soundSwitch.closeSwitch();
        }

        if(settingsStore.isVibrateEnabled()){
            vibrateSwitch.openSwitch();
        }else{
            vibrateSwitch.closeSwitch();
        }

        if(settingsStore.isSpeakerEnabled()){
            speakerSwitch.openSwitch();
        }else{
            speakerSwitch.closeSwitch();
        }

        if(settingsStore.isChatroomOwnerLeaveAllowed()){
            ownerLeaveSwitch.openSwitch();
        }else{
            ownerLeaveSwitch.closeSwitch();
        }

        if(settingsStore.isDeleteMessagesOnExitGroup()){
            deleteMsgSwitch.openSwitch();
        }else{
            deleteMsgSwitch.closeSwitch();
        }

        if(settingsStore.isAutoAcceptGroupInvitation()){
            autoAcceptSwitch.openSwitch();
        }else{
            autoAcceptSwitch.closeSwitch();
        }
        settingShown=SharedPrefs.getBoolean2(getActivity(), "isSettingShow", false);
        // The same ten views are toggled in the ll_mess_set case of onClick, so a row added to one
        // list must be added to the other.
        if (settingShown) {
            notificationRow.setVisibility(View.VISIBLE);
            soundRow.setVisibility(View.VISIBLE);
            vibrateRow.setVisibility(View.VISIBLE);
            firstLabel.setVisibility(View.VISIBLE);
            secondLabel.setVisibility(View.VISIBLE);
            speakerRow.setVisibility(View.VISIBLE);
            chatroomLeaveRow.setVisibility(View.VISIBLE);
            deleteMsgRow.setVisibility(View.VISIBLE);
            autoAcceptRow.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            notificationRow.setVisibility(View.GONE);
            soundRow.setVisibility(View.GONE);
            vibrateRow.setVisibility(View.GONE);
            firstLabel.setVisibility(View.GONE);
            secondLabel.setVisibility(View.GONE);
            speakerRow.setVisibility(View.GONE);
            chatroomLeaveRow.setVisibility(View.GONE);
            deleteMsgRow.setVisibility(View.GONE);
            autoAcceptRow.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // Every row and switch in this fragment uses this one listener, so a new clickable view
        // needs its own case here and a setOnClickListener call in onActivityCreated.
        switch (view.getId()) {
            case R.id.ll_user_child:
                if (loggedIn) {
                    startActivity(new Intent(getActivity(), ChildListActivity.class));
                } else {
                    showLoginPrompt();
                }
                break;
            case R.id.ll_black_list:
                if (loggedIn) {
                    if(getActivity()!=null) {
                        startActivity(new Intent(getActivity(), BlacklistActivity.class));
                    }
                } else {
                    showLoginPrompt();
                }
                break;
            case R.id.ll_mess_set:
                if (loggedIn) {
                    // Re-reads the stored value, flips it and saves it before updating the views,
                    // so the choice persists. For example, stored false becomes true, and all ten
                    // views become VISIBLE.
                    settingShown=SharedPrefs.getBoolean2(getActivity(), "isSettingShow", false);
                    settingShown=!settingShown;
                    SharedPrefs.putBoolean2(getActivity(), "isSettingShow", settingShown);
                    if (settingShown) {
                        notificationRow.setVisibility(View.VISIBLE);
                        soundRow.setVisibility(View.VISIBLE);
                        vibrateRow.setVisibility(View.VISIBLE);
                        firstLabel.setVisibility(View.VISIBLE);
                        secondLabel.setVisibility(View.VISIBLE);
                        speakerRow.setVisibility(View.VISIBLE);
                        chatroomLeaveRow.setVisibility(View.VISIBLE);
                        deleteMsgRow.setVisibility(View.VISIBLE);
                        autoAcceptRow.setVisibility(View.VISIBLE);
                        logoutButton.setVisibility(View.VISIBLE);
                    } else {
                        notificationRow.setVisibility(View.GONE);
                        soundRow.setVisibility(View.GONE);
                        vibrateRow.setVisibility(View.GONE);
                        firstLabel.setVisibility(View.GONE);
                        secondLabel.setVisibility(View.GONE);
                        speakerRow.setVisibility(View.GONE);
                        chatroomLeaveRow.setVisibility(View.GONE);
                        deleteMsgRow.setVisibility(View.GONE);
                        autoAcceptRow.setVisibility(View.GONE);
                        logoutButton.setVisibility(View.GONE);
                    }
                } else {
                    showLoginPrompt();
                }
                break;
            case R.id.ll_user_password:
                if (loggedIn) {
                    startActivity(new Intent(getActivity(), ModifyPasswordActivity.class));
                } else {
                    showLoginPrompt();
                }

                break;
            case R.id.ll_to_cash:
                    // The cash row has no login check and opens directly.
                    startActivity(new Intent(getActivity(), ToCashListActivity.class));
                break;
            case R.id.ll_to_login:
                if (loggedIn) {
                    // A user who is already logged in only gets a toast, and nothing opens.
                    TastyToaster.showToast(getActivity(), "您已经登录了", Toast.LENGTH_SHORT, 2);
                } else {
                    showLoginPrompt();
                }
                break;
            case R.id.ll_user_profile:
                if (loggedIn) {
                    if(getActivity()!=null) {
                        // Opens the profile in settings mode for the current EMClient user name.
                        startActivity(new Intent(getActivity(), UserProfileActivity.class).putExtra("setting",
                                true).putExtra("username", EMClient.getInstance().getCurrentUser()));
                    }
                } else {
                    showLoginPrompt();
                }

                break;
            case R.id.btn_logout:
                // Not gated on loggedIn; the button is reachable only while the switch section is
                // visible.
                logout();
                break;
            case R.id.rl_switch_notification:
                // All seven switch cases follow this pattern: the switch's own open state decides
                // the new value, the switch is flipped, and the opposite value is stored.
                if(notificationSwitch.isSwitchOpen()){
                    notificationSwitch.closeSwitch();
                    settingsStore.setNotificationEnabled(false);
                }else{
                    notificationSwitch.openSwitch();
                    settingsStore.setNotificationEnabled(true);
                }
                break;
            case R.id.rl_switch_sound:
                if(soundSwitch.isSwitchOpen()){
                    soundSwitch.closeSwitch();
                    settingsStore.setSoundEnabled(false);
                }else{
                    soundSwitch.openSwitch();
                    settingsStore.setSoundEnabled(true);
                }
                break;
            case R.id.rl_switch_vibrate:
                if(vibrateSwitch.isSwitchOpen()){
                    vibrateSwitch.closeSwitch();
                    settingsStore.setVibrateEnabled(false);
                }else{
                    vibrateSwitch.openSwitch();
                    settingsStore.setVibrateEnabled(true);
                }
                break;
            case R.id.rl_switch_speaker:
                if(speakerSwitch.isSwitchOpen()){
                    speakerSwitch.closeSwitch();
                    settingsStore.setSpeakerEnabled(false);
                }else{
                    speakerSwitch.openSwitch();
                    settingsStore.setSpeakerEnabled(true);
                }
                break;
            case R.id.rl_switch_chatroom_owner_leave:
                if(ownerLeaveSwitch.isSwitchOpen()){
                    ownerLeaveSwitch.closeSwitch();
                    settingsStore.setChatroomOwnerLeaveAllowed(false);
                    // The three group and chatroom options also go to EMOptions so the chat client
                    // applies them, not only the stored settings.
                    chatOptions.allowChatroomOwnerLeave(false);
                }else{
                    ownerLeaveSwitch.openSwitch();
                    settingsStore.setChatroomOwnerLeaveAllowed(true);
                    chatOptions.allowChatroomOwnerLeave(true);
                }
                break;
            case R.id.rl_switch_delete_msg_when_exit_group:
                if(deleteMsgSwitch.isSwitchOpen()){
                    deleteMsgSwitch.closeSwitch();
                    settingsStore.setDeleteMessagesOnExitGroup(false);
                    chatOptions.setDeleteMessagesAsExitGroup(false);
                }else{
                    deleteMsgSwitch.openSwitch();
                    settingsStore.setDeleteMessagesOnExitGroup(true);
                    chatOptions.setDeleteMessagesAsExitGroup(true);
                }
                break;
            case R.id.rl_switch_auto_accept_group_invitation:
                if(autoAcceptSwitch.isSwitchOpen()){
                    autoAcceptSwitch.closeSwitch();
                    settingsStore.setAutoAcceptGroupInvitation(false);
                    chatOptions.setAutoAcceptGroupInvitation(false);
                }else{
                    autoAcceptSwitch.openSwitch();
                    settingsStore.setAutoAcceptGroupInvitation(true);
                    chatOptions.setAutoAcceptGroupInvitation(true);
                }
                break;
            case R.id.ll_user_score:
                // Like the cash row, the score row opens without a login check.
                showCreditRules();
                break;
        }
    }

    //赋分规则
    public void showCreditRules(){
        // Needs a connection. It opens WxWebActivity with a URL made from Dict.AppCenterStringUrl
        // plus a fixed info-content path, and a fixed title. Offline, it shows the no_network
        // string as a toast when the fragment is attached.
        if (NetworkUtils.isConnected()) {
            if(getActivity()!=null) {
                Intent intent = new Intent(getActivity(), WxWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", Dict.AppCenterStringUrl + "/Information/InfoContentShow?infoId=fdf206e476f94fd887ae6ad5f348cd92&platform=android&ShowType=InfoContent");
                bundle.putString("title", "学分规则");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {
            if(getActivity()!=null) {
                TastyToaster.showToast(getActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT, 3);
            }
        }
    }

    /**
     * Only the toast is guarded by getActivity(); LoginActivity is started in every case.
     */
    private void showLoginPrompt() {
        if(getActivity()!=null) {
            TastyToaster.showToast(getActivity(), "您还没有登录", Toast.LENGTH_SHORT, 2);
        }
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * Shows a progress dialog that a touch outside cannot dismiss. It then clears the stored login
     * info and resets the isBind preference to false, and finally asks AppCache to log out. The
     * dialog and this fragment go to LogoutCallback, and that callback is where the dialog is
     * dismissed.
     */
    void logout() {
        if (FragmentSettings.activity == null) {
            FragmentSettings.activity = getActivity();
        }
        final ProgressDialog pd = new ProgressDialog(FragmentSettings.activity);
        String loggingOutText = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(loggingOutText);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        WXLoginInfo loginInfo = new WXLoginInfo(FragmentSettings.activity);
        loginInfo.clear();
        //改变是否绑定标志
        SharedPrefs.putBoolean2(FragmentSettings.activity, "isBind", false);

        AppCache.getInstance().logout(false, new LogoutCallback(this, pd));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (((MainActivity) getActivity()).isConflict) {
            outState.putBoolean("isConflict", true);
        } else if (((MainActivity) getActivity()).isAccountRemoved()) {
            outState.putBoolean("account_removed", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());

        if (FragmentSettings.activity == null) {
            FragmentSettings.activity = getActivity();
        }

        refreshLoginState();
        loadScore();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    /*
    *查询学分
    */
    private void loadScore() {
        if (FragmentSettings.activity == null) {
            FragmentSettings.activity = getActivity();
        }
        Thread thread = new Thread(new UserInfoLoadTask(this));
        thread.start();
    }

    /**
     * Copies isLogin from a WXLoginInfo built with the no-argument constructor into loggedIn,
     * which the account rows in onClick check.
     */
    private void refreshLoginState() {
        WXLoginInfo loginInfo = new WXLoginInfo();
        if (loginInfo == null){
            loginInfo = new WXLoginInfo(getContext());
        }
        loggedIn = loginInfo.isLogin();
    }

}

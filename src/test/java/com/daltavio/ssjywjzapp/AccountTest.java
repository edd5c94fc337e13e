/*
 * Drives the account screens through Robolectric and checks each outcome both on screen and in
 * stored preferences, chiefly the access_token that marks a signed-in session. Most tests reach
 * the login screen the way a user does, via settingTab, which lets the splash open MainActivity
 * and then selects the setting tab. The signIn helper instead calls the app's API client directly
 * to set up or verify an account. SMS codes are read back from the test server once the screen
 * reports the code as sent. A runUntil condition that never holds is used where a test only needs
 * queued work to run for a while.
 */
package com.daltavio.ssjywjzapp;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.SPUtils;
import com.daltavio.ssjywjzapp.response.ApiClient;
import com.daltavio.ssjywjzapp.ui.activity.FindPasswordActivity;
import com.daltavio.ssjywjzapp.ui.activity.LoginActivity;
import com.daltavio.ssjywjzapp.ui.activity.MainActivity;
import com.daltavio.ssjywjzapp.ui.activity.MySettingActivity;
import com.daltavio.ssjywjzapp.ui.activity.RegisterActivity;
import com.daltavio.ssjywjzapp.ui.activity.SelectCityActivity;
import com.daltavio.ssjywjzapp.ui.activity.SelectCountyActivity;
import com.daltavio.ssjywjzapp.ui.activity.SelectProvinceActivity;
import com.daltavio.ssjywjzapp.ui.activity.SplashActivity;
import com.daltavio.ssjywjzapp.ui.activity.UserInformationActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The account jobs of the setting tab against the local server: sign in, register with SMS code
 * and region picker, reset password, log out, session expiry, profile.
 */
public class AccountTest extends AppTestBase {

    @Test
    public void signInFromSettingTab() throws Exception {
        MainActivity main = settingTab();
        // "去登录" is what the name field shows while no one is signed in; tapping my_info in that
        // state opens the login screen.
        assertEquals("去登录", text(main, R.id.login_name));
        main.findViewById(R.id.my_info).performClick();
        final LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_smsCode, "secret1");
        login.findViewById(R.id.login).performClick();
        runUntil(login::isFinishing, 5000);

        assertTrue(login.isFinishing());
        assertFalse(token().isEmpty());
        // The condition never holds, so this only lets the main screen take in the new session
        // before its name field is read.
        runUntil(() -> false, 200);
        assertEquals("13800000001", text(main, R.id.login_name));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, "13800000001");
        // secret2 is the password of the other test account, so the server refuses it for this
        // phone and no token is stored.
        type(login, R.id.et_smsCode, "secret2");
        login.findViewById(R.id.login).performClick();
        runUntil(() -> shows(login.getWindow().getDecorView(), "账号或密码错误"), 5000);

        assertTrue(shows(login.getWindow().getDecorView(), "账号或密码错误"));
        assertFalse(login.isFinishing());
        assertEquals("", token());
    }

    @Test
    public void registerWithSmsCodeAndRegion() throws Exception {
        MainActivity main = settingTab();
        main.findViewById(R.id.my_info).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        login.findViewById(R.id.toRegister).performClick();
        final RegisterActivity register = next(login, RegisterActivity.class);

        type(register, R.id.et_account, "13900000009");
        register.findViewById(R.id.get_smsCode).performClick();
        runUntil(() -> "已发送".equals(text(register, R.id.get_smsCode)), 5000);
        // The code is taken from the server only after the button reads "已发送", so it is the one
        // just sent.
        String code = server.smsCode("13900000009");

        register.findViewById(R.id.select_home_address).performClick();
        // Each pick taps the first row of province, city and county in turn; those first rows give
        // the address checked below.
        pick(pick(pick(register, SelectProvinceActivity.class), SelectCityActivity.class), SelectCountyActivity.class);
        // Resuming the register screen makes it read back the region the pickers stored.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(register);
        assertEquals("云南省昆明市五华区", text(register, R.id.home_address));

        type(register, R.id.register_smsCode, code);
        type(register, R.id.et_password, "newpass9");
        type(register, R.id.et_password_confirm, "newpass9");
        register.findViewById(R.id.register).performClick();
        runUntil(register::isFinishing, 5000);

        assertTrue(register.isFinishing());
        assertEquals("13900000009", SPUtils.getInstance().getString("phone"));
        assertTrue(signIn("13900000009", "newpass9"));
    }

    @Test
    public void registeredPhoneAndWrongSmsCodeAreRefused() throws Exception {
        // Seeds the region the register form reads, so this test needs no picker.
        SPUtils.getInstance().put("register_area_name", "云南省昆明市五华区");
        SPUtils.getInstance().put("register_province_id", "530000");
        SPUtils.getInstance().put("register_city_id", "530100");
        SPUtils.getInstance().put("register_county_id", "530102");
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        final View window = register.getWindow().getDecorView();
        // Asking for a code for an account that already exists is refused before any code is sent.
        type(register, R.id.et_account, "13800000001");
        register.findViewById(R.id.get_smsCode).performClick();
        runUntil(() -> shows(window, "该手机号已注册"), 5000);
        assertTrue(shows(window, "该手机号已注册"));

        type(register, R.id.et_account, "13900000008");
        register.findViewById(R.id.get_smsCode).performClick();
        runUntil(() -> "已发送".equals(text(register, R.id.get_smsCode)), 5000);
        String code = server.smsCode("13900000008");
        // Any code but the real one: if the server sent 000000 the test types 111111, and
        // otherwise 000000.
        type(register, R.id.register_smsCode, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_password, "pw");
        type(register, R.id.et_password_confirm, "pw");
        register.findViewById(R.id.register).performClick();
        runUntil(() -> shows(window, "验证码错误"), 5000);

        assertTrue(shows(window, "验证码错误"));
        assertEquals("", token());
        // A refused registration creates no account, so signing in with the same password fails.
        assertFalse(signIn("13900000008", "pw"));
    }

    @Test
    public void resetPassword() throws Exception {
        MainActivity main = settingTab();
        main.findViewById(R.id.my_info).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        login.findViewById(R.id.find_password).performClick();
        final FindPasswordActivity find = next(login, FindPasswordActivity.class);

        type(find, R.id.et_account, "13800000002");
        find.findViewById(R.id.get_smsCode).performClick();
        runUntil(() -> "已发送".equals(text(find, R.id.get_smsCode)), 5000);
        type(find, R.id.register_smsCode, server.smsCode("13800000002"));
        type(find, R.id.et_password, "changed2");
        type(find, R.id.et_password_confirm, "changed2");
        find.findViewById(R.id.register).performClick();
        runUntil(find::isFinishing, 5000);

        assertTrue(find.isFinishing());
        // After the reset the old password no longer works and the new one does.
        assertFalse(signIn("13800000002", "secret2"));
        assertTrue(signIn("13800000002", "changed2"));
    }

    @Test
    public void logOutInSettings() throws Exception {
        assertTrue(signIn("13800000001", "secret1"));
        // A main screen that is gone, as after a rotation, no longer hears the logout; if it did,
        // its setting tab would redraw on the destroyed screen and the app would crash.
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions thrown on the test thread are collected rather than ending the test, so the
        // final check can show them all.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
        runUntil(() -> false, 200);
        click(gone.get(), R.id.navigation_setting);
        runUntil(() -> false, 300);
        // This main screen has shown its setting tab and is destroyed before the logout happens.
        gone.pause().stop().destroy();
        final MainActivity main = settingTab();
        runUntil(() -> "13800000001".equals(text(main, R.id.login_name)), 3000);
        assertEquals("13800000001", text(main, R.id.login_name));

        main.findViewById(R.id.to_setting).performClick();
        MySettingActivity setting = next(main, MySettingActivity.class);
        setting.findViewById(R.id.logout).performClick();
        runUntil(() -> false, 200);

        // The default handler is restored before any assertion, so a failing check does not leave
        // the collector on the thread.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(new ArrayList<Throwable>(), crashes);
        assertTrue(setting.isFinishing());
        assertEquals("", token());
        // The surviving main screen, not the destroyed one, is expected to return to the
        // signed-out label.
        assertEquals("去登录", text(main, R.id.login_name));
    }

    @Test
    public void expiredSessionLogsOut() throws Exception {
        SPUtils.getInstance().put("access_token", "expired");
        SPUtils.getInstance().put("phone", "13800000001");
        final MainActivity main = settingTab();
        // Starts with a stale token and phone in storage; the test expects the app to clear both
        // once the main screen loads.
        runUntil(() -> token().isEmpty(), 3000);

        assertEquals("", token());
        assertEquals("", SPUtils.getInstance().getString("phone"));
        assertEquals("去登录", text(main, R.id.login_name));
    }

    @Test
    public void editProfileName() throws Exception {
        assertTrue(signIn("13800000001", "secret1"));
        final MainActivity main = settingTab();
        runUntil(() -> "13800000001".equals(text(main, R.id.login_name)), 3000);
        main.findViewById(R.id.my_info).performClick();
        UserInformationActivity profile = next(main, UserInformationActivity.class);
        assertEquals("13800000001", text(profile, R.id.tv_phone_user_information));
        // 王妈妈 is the name the server holds for this account before the edit.
        assertEquals("王妈妈", text(profile, R.id.et_name_user_information));

        type(profile, R.id.et_name_user_information, "王老师");
        profile.findViewById(R.id.btn_save_user_information).performClick();
        runUntil(profile::isFinishing, 5000);
        assertTrue(profile.isFinishing());

        // Back on the setting tab, the profile is loaded again from the server.
        SPUtils.getInstance().put("name", "");
        // The cached name was blanked just above, so the check below passes only after a fresh
        // load. Pausing and then resuming the screen is what starts that load.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        runUntil(() -> "王老师".equals(SPUtils.getInstance().getString("name")), 3000);
        assertEquals("王老师", SPUtils.getInstance().getString("name"));
    }

    /** Starts the app, lets the splash open the main screen and shows the setting tab. */
    private static MainActivity settingTab() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the splash to finish before looking for the screen it started.
        runUntil(splash::isFinishing, 5000);
        MainActivity main = next(splash, MainActivity.class);
        runUntil(() -> false, 200);
        main.findViewById(R.id.navigation_setting).performClick();
        runUntil(() -> false, 300);
        return main;
    }

    /** Waits for the picker screen the activity started, taps its first row and returns it. */
    private static Activity pick(Activity from, Class<? extends Activity> type) throws Exception {
        final Activity picker = next(from, type);
        // All three pickers use the same list id, so one helper serves province, city and county.
        final RecyclerView list = picker.findViewById(R.id.province_recycler);
        // The first row is tapped only once the list has children.
        runUntil(() -> list.getChildCount() > 0, 5000);
        tap(list, 0);
        // Returning the picker lets the calls nest, with each next picker looked for from the
        // previous one.
        return picker;
    }

    /** Signs in through the app's API client as the login screen does and stores the token. */
    private static boolean signIn(String phone, String password) {
        // blockingFirst waits for the login response. optString yields "" when the reply has no
        // access_token, so a refused sign-in stores an empty token and returns false.
        JSONObject answer = ApiClient.login(JSONObject.class, url("user/login"), phone, password).blockingFirst();
        String token = answer.optString("access_token");
        // The token is always overwritten, which also clears an earlier session when the sign-in
        // fails.
        SPUtils.getInstance().put("access_token", token);
        return !token.isEmpty();
    }

    private static String url(String endpoint) {
        return "https://www.edu-app.example/api/v1/" + endpoint;
    }

    private static String token() {
        // Defaults to "", so a missing token reads the same as a cleared one.
        return SPUtils.getInstance().getString("access_token", "");
    }

    /** Whether a view under root shows the text. */
    private static boolean shows(View root, String text) {
        // Checks the view itself first, then its children depth first; only a full, exact text
        // match counts.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

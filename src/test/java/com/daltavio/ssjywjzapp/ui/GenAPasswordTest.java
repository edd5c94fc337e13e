/*
 * Tests the older password screens. They reset a forgotten password with an SMS code read from the
 * test server, send an unknown phone to registration, and change a password, which needs the
 * correct old one. Success is checked by signing in through WXAppService with the new password.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.hyphenate.easeui.common.WXLoginInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Finding a forgotten password by SMS code and changing the password on the older screens. */
public class GenAPasswordTest extends GenATestBase {

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_usertel, "13800000001");
        click(login, R.id.tv_findpsw);
        FindPasswordActivity find = next(login, FindPasswordActivity.class);
        type(find, R.id.tel, "13800000001");
        click(find, R.id.btn_send_code);
        type(find, R.id.validate_code, server.smsCode("13800000001"));
        type(find, R.id.password, "renewed1");
        type(find, R.id.passowrd1, "renewed1");
        click(find, R.id.btn_submit);

        // Submitting the reset returns to the login screen.
        next(find, LoginActivity.class);
        // Status 1 shows the server accepts the new password.
        assertEquals(1, (int) new WXAppService().login("13800000001", "renewed1", 1).getStatus());
    }

    @Test
    public void unknownPhoneIsSentToRegister() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_usertel, "13900000007");
        click(login, R.id.tv_findpsw);
        assertEquals("您还不是注册用户，请先注册", toast());
        // Time is let pass before the register screen is expected, which opens after the notice.
        runUntil(() -> false, 1600);
        next(login, RegisterActivity.class);
    }

    @Test
    public void passwordIsChangedOnlyWithTheRightOldOne() {
        // Saves a session for u-1002 so the change screen acts for that account without signing
        // in.
        new WXLoginInfo(Robolectric.buildActivity(LoginActivity.class).get().getApplication())
                .save("u-1002", "13800000002", "hx13800000002", 1);
        // The profile text from the server does not include the current password.
        assertFalse(new WXAppService().GetUserInfo("13800000002").getMsg().contains("secret2"));
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(modify, R.id.original_password, "wrong");
        type(modify, R.id.password, "changed2");
        type(modify, R.id.passowrd1, "changed2");
        click(modify, R.id.btn_save);
        assertEquals("原密码输入不正确！", toast());
        // With a wrong old password nothing is started and the user stays on the screen.
        assertNull(shadowOf(modify).getNextStartedActivity());

        type(modify, R.id.original_password, "secret2");
        click(modify, R.id.btn_save);
        next(modify, LoginActivity.class);
        assertEquals(1, (int) new WXAppService().login("13800000002", "changed2", 1).getStatus());
    }
}

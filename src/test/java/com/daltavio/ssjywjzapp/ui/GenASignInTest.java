/*
 * Checks sign-in: a wrong password is refused, and the right one signs in to the app service and
 * to chat and opens MainActivity. It also checks that a login with an unknown service token is
 * refused once and succeeds on the next call.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WXConfig;
import com.daltavio.ssjywjzapp.fragment.MainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.common.WXLoginInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in on the older screens: to the app service and to chat. */
public class GenASignInTest extends GenATestBase {

    @Test
    public void wrongPasswordIsRefusedRightOneSignsInToServiceAndChat() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_usertel, "13800000001");
        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        assertEquals("用户名或密码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // After a refused login nothing is stored as signed in.
        assertFalse(new WXLoginInfo(login).isLogin());

        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        next(login, MainActivity.class);
        assertEquals("u-1001", new WXLoginInfo(login).getId());
        // The chat user is the hx account that belongs to the phone.
        assertEquals("hx13800000001", EMClient.getInstance().getCurrentUser());
        // Once signed in, a new login screen finishes itself at once.
        assertTrue(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
    }

    @Test
    public void unknownServiceTokenIsRefusedAndANewOneFetched() {
        // Replaces the cached service token with one the server does not know.
        WXConfig.WXAppToken = new ServiceStatus(1, "expired");
        assertEquals("令牌无效，请重试", new WXAppService().login("13800000001", "secret1", 1).getMsg());
        // The same login now succeeds, so the refused call fetched a new token.
        assertEquals(1, (int) new WXAppService().login("13800000001", "secret1", 1).getStatus());
    }
}

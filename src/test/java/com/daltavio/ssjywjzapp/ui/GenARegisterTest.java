/*
 * Checks registration: the filled form gets an SMS code, registers and auto-logs into
 * MainActivity, and the stored data is read back through the user's push tags. A phone already
 * registered gets no code, and a wrong code opens no screen. fill builds a fresh register screen
 * for each attempt.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.fragment.MainActivity;
import com.hyphenate.easeui.common.WXLoginInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Registering on the older screens: SMS code, parent, child, region, school and class; then auto-login. */
public class GenARegisterTest extends GenATestBase {

    @Test
    public void registerThenAutoLoginOpensMainScreen() {
        RegisterActivity register = fill("13900000009");
        // School and class are picked only here; the refusal test below needs no more than fill
        // provides.
        pick(register, R.id.wxchild_spi_school, "五华区第一小学");
        pick(register, R.id.wxchild_spi_class, "一年级(2)班");
        click(register, R.id.wxbtn_reg_vdate);
        assertEquals("验证码已发送，请查收短信", toast());
        // The code the server sent for this phone.
        type(register, R.id.wxtxt_reg_vdate, server.smsCode("13900000009"));
        click(register, R.id.wxbtn_reg_reg);

        AutoLoginActivity autoLogin = next(register, AutoLoginActivity.class);
        next(autoLogin, MainActivity.class);
        WXLoginInfo info = new WXLoginInfo(autoLogin);
        // The auto-login stored the new user's phone as the user name.
        assertEquals("13900000009", info.getUsername());
        // The push tags tell what was stored: the family's county and the child's grade and class.
        assertEquals("family,area_530102,grade_g1,class_cls-2", new WXAppService().getUserJPushTag(info.getId()).getMsg());
    }

    @Test
    public void knownPhoneGetsNoCodeAndWrongCodeIsRefused() {
        RegisterActivity register = fill("13800000001");
        click(register, R.id.wxbtn_reg_vdate);
        assertEquals("该手机号已注册", toast());

        // A new form with a new phone, so only the code can be at fault.
        register = fill("13900000008");
        click(register, R.id.wxbtn_reg_vdate);
        // Types a code sure to differ from the one sent: 111111 if 000000 was sent, else 000000.
        type(register, R.id.wxtxt_reg_vdate, "000000".equals(server.smsCode("13900000008")) ? "111111" : "000000");
        click(register, R.id.wxbtn_reg_reg);
        assertEquals("验证码错误", toast());
        // A wrong code opens no screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /** The register form filled in for the phone number, up to the school. */
    private static RegisterActivity fill(String phone) {
        // Fills every field up to the child's grade, region first province, then city, then
        // district, leaving school, class and code to the caller.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.wxtxt_reg_tel, phone);
        type(register, R.id.wxtxt_reg_name, "张妈妈");
        type(register, R.id.wxtxt_reg_pw, "pass123");
        type(register, R.id.wxtxt_reg_pw1, "pass123");
        pick(register, R.id.wxspi_reg_type, "妈妈");
        type(register, R.id.wxchild_txt_name, "张小华");
        click(register, R.id.wxchild_rb_sex1);
        pick(register, R.id.wxchild_spi_sf, "云南省");
        pick(register, R.id.wxchild_spi_zs, "昆明市");
        pick(register, R.id.wxchild_spi_qx, "五华区");
        pick(register, R.id.wxchild_spi_grade, "一年级");
        return register;
    }
}

/*
 * Drives the events screens against the test server, from the splash through the events list and
 * an event's detail into enrolment, payment, the result page and cash-back withdrawal. The helpers
 * checkInFromStart and eventFromStart always reach an event by its row position, so row 0 must
 * stay the paid cash-back event and row 1 the free one. Each test checks what the screens show and
 * then asks WXAppService directly for what the server kept. PayTask.setResult is static, so a test
 * that sets it must restore the failing default before it ends.
 */
package com.daltavio.ssjywjzapp.ui;

import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.action.ActionDesActivity;
import com.daltavio.ssjywjzapp.action.ActionListActivity;
import com.daltavio.ssjywjzapp.action.BindCashAccountActivity;
import com.daltavio.ssjywjzapp.action.CheckInActivity;
import com.daltavio.ssjywjzapp.action.ContractActivity;
import com.daltavio.ssjywjzapp.action.ResultCheckInActivity;
import com.daltavio.ssjywjzapp.action.ToCashItemActivity;
import com.daltavio.ssjywjzapp.action.ToCashListActivity;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.fragment.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older screens' events (enrolment) and cash-back by sharing. */
public class GenAEventsTest extends GenAContentBase {

    /**
     * u-1002 has no cash account bound, so submitting the enrolment is refused and the bind screen
     * is opened instead of a payment choice.
     */
    @Test
    public void eventEnrolmentShowsFeeAndTermsAndAsksForACashAccount() throws Exception {
        signIn("u-1002", "13800000002");
        CheckInActivity checkIn = checkInFromStart();
        assertTrue(shows(checkIn, "￥680.0元"));

        click(checkIn, R.id.tv_contract);
        assertTrue(shows(next(checkIn, ContractActivity.class), "报名须知：请携带身份证件。"));
        click(checkIn, R.id.to_pay);
        assertEquals("本次报名为返现类产品，提交报名需要先绑定提现账号", toast());
        BindCashAccountActivity bind = next(checkIn, BindCashAccountActivity.class);
        click(bind, R.id.auth_wechat1);
        // The condition is never true, so this only lets 300 ms pass for the authorisation reply
        // before the toast is read.
        runUntil(() -> false, 300);
        assertTrue(toast().startsWith("授权"));
        // The bind status the server reports stays 0 after the authorisation attempt, so that
        // attempt alone binds no account.
        assertEquals(0, new WXAppService().IsBindCashAccountByUserId("u-1002").getMsgJsonObject().getInt("status"));
    }

    @Test
    public void enrolmentIsStoredAndPaidWithAlipay() throws Exception {
        signIn("u-1001", "13800000001");
        CheckInActivity checkIn = checkInFromStart();
        // u-1001's cash-back amount shows on the check-in screen.
        assertTrue(shows(checkIn, "返现 : ￥30.00元"));
        int places = placesLeft();
        type(checkIn, R.id.child_name, "小红");
        type(checkIn, R.id.mobile_num, "13900000009");
        click(checkIn, R.id.to_pay);
        // Picks the first option of the payment choice, which this test takes as Alipay through
        // PayTask.
        choose(checkIn, 0);
        runUntil(() -> "支付失败".equals(toast()), 3000);
        assertEquals("支付失败", toast());
        // The failed payment has already taken a place, so the enrolment is stored when it is
        // submitted, before payment succeeds.
        assertEquals(places - 1, placesLeft());

        // Makes the next PayTask call return the result that the app accepts, as the finishing
        // check-in screen below shows.
        PayTask.setResult("9000", "", "");
        try {
            click(checkIn, R.id.to_pay);
            choose(checkIn, 0);
            // The check-in screen finishes only once payment is accepted.
            runUntil(checkIn::isFinishing, 3000);
        } finally {
            // Restored in finally so that a failure above cannot leave the accepted result for
            // later tests.
            PayTask.setResult(null, null, null);
        }
        ResultCheckInActivity result = next(checkIn, ResultCheckInActivity.class);
        assertTrue(shows(result, "春季亲子研学营"));
        // u-1001 already has a cash account bound, so the result page must not show the binding
        // text.
        assertFalse(texts(result.getWindow().getDecorView()).contains("绑定支付宝"));
        // Still one place fewer than at the start: the paid retry reuses the stored enrolment and
        // takes no second place.
        assertEquals(places - 1, placesLeft());
    }

    @Test
    public void freeEventTakesNoEnrolment() throws Exception {
        // Row 1 is the free event, whose detail offers no enrolment button.
        ActionDesActivity detail = eventFromStart(1);
        assertFalse(texts(detail.getWindow().getDecorView()).contains("我要报名"));
    }

    /** From the splash: the first event's detail, then its 我要报名. */
    private static CheckInActivity checkInFromStart() throws Exception {
        ActionDesActivity detail = eventFromStart(0);
        // Fails here with a clear assertion if the first event has no enrolment button, instead of
        // failing later at the click.
        assertTrue(shows(detail, "我要报名"));
        click(detail, R.id.btn_check_in);
        return next(detail, CheckInActivity.class);
    }

    /** From the splash: the events tab, then the detail of the event at that row. */
    private static ActionDesActivity eventFromStart(int row) throws Exception {
        MainActivity main = startMain();
        click(main, R.id.action);
        ActionListActivity events = next(main, ActionListActivity.class);
        // Checks for a known title so the list is laid out before a row is fetched by position;
        // findViewByPosition returns null for a row that is not laid out, and the click on the
        // next line would then throw.
        assertTrue(shows(events, "家长沙龙：读懂孩子"));
        ((RecyclerView) events.findViewById(R.id.rv_list)).getLayoutManager().findViewByPosition(row).performClick();
        ActionDesActivity detail = next(events, ActionDesActivity.class);
        // Never-true condition: it only waits 500 ms so the detail screen's loading can finish.
        runUntil(() -> false, 500);
        return detail;
    }

    /**
     * Reads MaxNum of act1 as the count of places left, always as u-1001, whichever user is signed
     * in.
     */
    private static int placesLeft() throws Exception {
        return new WXAppService().GetActivityCheckIn("u-1001", "act1", null).getMsgJsonObject().getInt("MaxNum");
    }

    @Test
    public void boundAccountGoesOnToThePaymentChoice() throws Exception {
        signIn("u-1001", "13800000001");
        // Started directly with extras that mark act1 as a cash event with no recommend code, so
        // bound u-1001 goes straight from to_pay to the payment choice.
        CheckInActivity checkIn = start(CheckInActivity.class, "id", "act1", "title", "春季亲子研学营", "isCash", "1",
                "isRequireRecommendCode", "0");
        click(checkIn, R.id.to_pay);
        assertTrue(shows(checkIn, "微信支付"));

        ResultCheckInActivity result = start(ResultCheckInActivity.class, "title", "春季亲子研学营", "isCash", "1",
                "userId", "u-1001");
        click(result, R.id.auth_alipay);
        // String.valueOf turns a missing toast into "null", so the condition can be checked before
        // any toast has been shown without throwing.
        runUntil(() -> String.valueOf(toast()).startsWith("授权失败"), 3000);
        assertTrue(toast().startsWith("授权失败"));

        BindCashAccountActivity bind = start(BindCashAccountActivity.class);
        click(bind, R.id.auth_alipay1);
        runUntil(() -> "授权失败authCode:null".equals(toast()), 3000);
        // The bind screen's Alipay authorisation fails with a null auth code in its toast.
        assertEquals("授权失败authCode:null", toast());
    }

    @Test
    public void cashBackIsWithdrawnOnceADayAndItsShareFindsNoApp() throws Exception {
        signIn("u-1001", "13800000001");
        MainActivity main = startMain();
        click(main, R.id.btn_profile);
        runUntil(() -> false, 300);
        click(main, R.id.ll_to_cash);
        ToCashListActivity list = next(main, ToCashListActivity.class);
        assertTrue(shows(list, "小明  :  春季亲子研学营"));
        tap((RecyclerView) list.findViewById(R.id.tocash_list), 0);
        ToCashItemActivity item = next(list, ToCashItemActivity.class);
        assertTrue(shows(item, "20学分"));
        // Lets the item screen finish loading before the withdrawal is confirmed.
        runUntil(() -> false, 500);

        click(item, R.id.confirm_to_cash);
        // Withdrawing costs the 20 score the item shows: u-1001's 120 drops to 100.
        assertEquals(100, score("13800000001"));
        // Submits the share prompt that the withdrawal opens; with no app to share to, an error
        // toast follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        runUntil(() -> "分享出错".equals(toast()), 1000);
        assertEquals("分享出错", toast());
        // A second transfer on the same day is refused by the server.
        assertEquals("今天已经提现过了，明天再来", new WXAppService().TransferToUser("u-1001", "uc1", "act1", "10.00")
                .getMsgJsonObject().getString("errMsg"));
        // The summed cash is 10.00, so the single withdrawal was counted once.
        assertEquals("10.00", new WXAppService().GetLyActivityUserCashModel("u-1001", "uc1", "act1")
                .getMsgJsonObject().getString("userSumCash"));
    }

    @Test
    public void withdrawalWithoutEnoughScoreIsRefused() throws Exception {
        signIn("u-1002", "13800000002");
        ToCashItemActivity item = start(ToCashItemActivity.class, "goodsId", "act1", "userCashId", "uc2",
                "TotalMoney", "30.00", "OnceMoney", "10.00", "Score", "20", "ShareScore", "5");
        // Waits 800 ms for the item screen's own loading before the tap.
        runUntil(() -> false, 800);
        click(item, R.id.confirm_to_cash);
        // The screen refuses on score before the server is asked; a direct transfer below is
        // refused for the missing cash account instead.
        assertEquals("您的学分不够，请先赚学分再提现", toastShown());
        assertEquals("您还没有绑定提现账号", new WXAppService().TransferToUser("u-1002", "uc2", "act1", "10.00")
                .getMsgJsonObject().getString("errMsg"));
    }
}

package com.daltavio.ssjywjzapp.shop;

import android.view.View;
import android.widget.EditText;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.server.ServerAccess;
import com.daltavio.ssjywjzapp.ui.activity.MyWalletActivity;
import com.daltavio.ssjywjzapp.ui.activity.ScoreRecordActivity;
import com.daltavio.ssjywjzapp.ui.activity.ToCashActivity;
import com.daltavio.ssjywjzapp.ui.activity.WalletIncomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The wallet: cash out to Alipay (refused beyond the balance), the income log and the score log.
 */
public class WalletTest extends ShopTestBase {

    @Test
    public void cashOutLowersBalanceAndWritesIncomeRecord() throws Exception {
        signIn(MOM);
        BigDecimal money = money(MOM);
        MyWalletActivity wallet = start(MyWalletActivity.class).get();
        await(() -> money.toPlainString().equals(text(wallet, R.id.my_money)));
        click(wallet, R.id.to_cash);
        ToCashActivity cash = next(wallet, ToCashActivity.class);
        EditText amount = cash.findViewById(R.id.et_cash_number);
        amount.setText("5000");
        click(cash, R.id.cashing);
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cash.isFinishing());
        amount.setText("50");
        click(cash, R.id.cashing);
        await(cash::isFinishing);
        assertEquals("提现成功，请查收", ShadowToast.getTextOfLatestToast());
        assertEquals(money.subtract(new BigDecimal("50")), money(MOM));

        click(wallet, R.id.browse_income_history);
        WalletIncomeActivity income = next(wallet, WalletIncomeActivity.class);
        await(() -> rows(income, R.id.article_recyclerView) > 0);
        View record = row(income, R.id.article_recyclerView, 0);
        assertEquals("提现到支付宝", text(record, R.id.score_event));
        assertEquals("-", text(record, R.id.sign));
        assertEquals("50.00", text(record, R.id.score_value));
    }

    @Test
    public void scoreLogListsScoreSpentOnGoods() throws Exception {
        String token = signIn(MOM);
        ServerAccess.call(server, "AppPay", token, "shop_type_id", "3", "goods_uuid", "g-2001",
                "delivery_address_id", "ad-1");
        MyWalletActivity wallet = start(MyWalletActivity.class).get();
        click(wallet, R.id.browse_score_history);
        ScoreRecordActivity scores = next(wallet, ScoreRecordActivity.class);
        await(() -> rows(scores, R.id.score_record_recyclerView) > 0);
        View record = row(scores, R.id.score_record_recyclerView, 0);
        assertEquals("兑换：亲子绘本套装", text(record, R.id.score_event));
        assertEquals("-", text(record, R.id.sign));
        assertEquals("100", text(record, R.id.score_value));
    }
}

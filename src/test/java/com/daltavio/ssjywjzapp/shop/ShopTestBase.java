package com.daltavio.ssjywjzapp.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.daltavio.ssjywjzapp.AppTestBase;
import com.daltavio.ssjywjzapp.server.ServerAccess;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Shop and money tests: signs a seeded user in as the login screen leaves it, starts screens with
 * the extras their callers give, and reads what the server stored.
 */
abstract class ShopTestBase extends AppTestBase {
    static final String MOM = "13800000001";
    static final String DAD = "13800000002";
    static final String ZHAO = "13800000003";

    @After
    public void resetPayments() {
        PayTask.setResult(null, null, null);
    }

    /** Stores what LoginActivity stores after a sign-in (tokens, then the user_center fields). */
    static String signIn(String phone) {
        String token = server.signIn(phone);
        JsonObject user = ServerAccess.user(server, phone);
        SPUtils sp = SPUtils.getInstance();
        sp.put("access_token", token);
        sp.put("refresh_token", token);
        sp.put("phone", phone);
        sp.put("is_binding_alipay", user.get("is_binding_alipay").getAsInt());
        sp.put("is_binding_wechat", user.get("is_binding_wechat").getAsInt());
        return token;
    }

    static BigDecimal money(String phone) {
        return new BigDecimal(ServerAccess.user(server, phone).get("can_use_money").getAsString());
    }

    /** A bean as the screens get it from the server's JSON. */
    static <T> T bean(Class<T> type, String json) {
        return new Gson().fromJson(json, type);
    }

    /** Starts an activity with Parcelable/String extras given as name, value, ... */
    static <T extends Activity> ActivityController<T> start(Class<T> type, Object... extras) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < extras.length; i += 2) {
            if (extras[i + 1] instanceof Parcelable) {
                bundle.putParcelable((String) extras[i], (Parcelable) extras[i + 1]);
            } else {
                bundle.putString((String) extras[i], (String) extras[i + 1]);
            }
        }
        Intent intent = new Intent().putExtras(bundle);
        intent.setClassName("com.daltavio.ssjywjzapp", type.getName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lets the app and the server run until the condition holds, failing if it doesn't in 5 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        runUntil(condition, 5000);
        assertTrue(condition.getAsBoolean());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getChildCount();
    }

    static View row(Activity activity, int id, int position) {
        return ((RecyclerView) activity.findViewById(id)).getChildAt(position);
    }

    /** A finger tap on a row, for lists that listen with an item touch listener. */
    static void tap(Activity activity, int id, int position) {
        RecyclerView list = activity.findViewById(id);
        View child = list.getChildAt(position);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
    }
}

/*
 * Shared helpers for shop tests. It holds the seeded accounts' phones and reads balances from the
 * server. It turns test JSON into the beans screens receive and starts activities with extras. It
 * also waits on conditions and reads RecyclerView rows. The After hook clears any scripted Alipay
 * result so tests stay independent.
 */
package com.daltavio.ssjywjzapp.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.daltavio.ssjywjzapp.AppTestBase;
import com.daltavio.ssjywjzapp.server.ServerAccess;
import com.google.gson.Gson;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Shop and money tests: start screens with the extras their callers give and read what the server
 * stored.
 */
abstract class ShopTestBase extends AppTestBase {
    /**
     * Phones of the seeded accounts, used to sign in and to read their server records.
     */
    static final String MOM = "13800000001";
    static final String DAD = "13800000002";
    static final String ZHAO = "13800000003";

    @After
    public void resetPayments() {
        // Clears the Alipay result a test may have scripted, so the next test starts with none.
        PayTask.setResult(null, null, null);
    }

    static BigDecimal money(String phone) {
        // Parsing the server's string keeps its scale, such as 1.00, which matters because
        // BigDecimal equality compares scale.
        return new BigDecimal(ServerAccess.user(server, phone).get("can_use_money").getAsString());
    }

    /** A bean as the screens get it from the server's JSON. */
    static <T> T bean(Class<T> type, String json) {
        // Gson parses leniently here, so the tests' single-quoted JSON with unquoted names is
        // accepted.
        return new Gson().fromJson(json, type);
    }

    /** Starts an activity with Parcelable/String extras given as name, value, ... */
    static <T extends Activity> ActivityController<T> start(Class<T> type, Object... extras) {
        Bundle bundle = new Bundle();
        // Extras are read as name/value pairs; an odd trailing name is ignored.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            if (extras[i + 1] instanceof Parcelable) {
                bundle.putParcelable((String) extras[i], (Parcelable) extras[i + 1]);
            } else {
                // Any value that is not Parcelable is cast to String, so another type throws
                // ClassCastException.
                bundle.putString((String) extras[i], (String) extras[i + 1]);
            }
        }
        Intent intent = new Intent().putExtras(bundle);
        // Setting package and class name makes the intent explicit, like a real start.
        intent.setClassName("com.daltavio.ssjywjzapp", type.getName());
        // setup() drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lets the app and the server run until the condition holds, failing if it doesn't in 5 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        runUntil(condition, 5000);
        // Checked again after the wait, so a timeout fails as an assertion instead of passing
        // silently.
        assertTrue(condition.getAsBoolean());
    }

    static int rows(Activity activity, int id) {
        // Counts laid-out child views, not the adapter's items, so rows off screen are not
        // counted.
        return ((RecyclerView) activity.findViewById(id)).getChildCount();
    }

    static View row(Activity activity, int id, int position) {
        return ((RecyclerView) activity.findViewById(id)).getChildAt(position);
    }
}

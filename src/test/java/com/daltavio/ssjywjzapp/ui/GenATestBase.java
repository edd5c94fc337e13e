/*
 * Gives the Gen A tests a shared reset and two helpers. JUnit runs the reset before every test,
 * after AppTestBase's own @Before methods. The helpers read the latest toast and choose an entry
 * in a MaterialSpinner.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.Activity;
import android.widget.ListView;

import com.daltavio.ssjywjzapp.AppTestBase;
import com.daltavio.ssjywjzapp.bean.WXConfig;
import com.hyphenate.chat.EMClient;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the older screens (Gen A) against the local server's SOAP service: each test starts without
 * a cached service token and with nobody signed in to chat.
 */
public abstract class GenATestBase extends AppTestBase {

    @Before
    public void forgetSession() {
        WXConfig.WXAppToken = null;
        EMClient.getInstance().logout(true);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks the entry shown as name in the spinner's drop-down, as a tap on it does. */
    static void pick(Activity activity, int id, String name) {
        MaterialSpinner spinner = activity.findViewById(id);
        ListView list = spinner.getListView();
        // Items are compared through String.valueOf, so by their toString, and the first match
        // wins. For items A, B, C and the name B, position 1 is clicked, with a null view and 1
        // passed as the id as well.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name + " in " + spinner.getItems());
    }
}

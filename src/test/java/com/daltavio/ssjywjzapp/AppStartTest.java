/*
 * Runs the app from SplashActivity under Robolectric. It checks that the main screen follows with
 * a four-child bottom bar and shows the home tab first, and that tapping the setting button shows
 * the setting tab.
 */
package com.daltavio.ssjywjzapp;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.daltavio.ssjywjzapp.ui.activity.MainActivity;
import com.daltavio.ssjywjzapp.ui.activity.SplashActivity;
import com.daltavio.ssjywjzapp.ui.fragment.index.IndexFragment;
import com.daltavio.ssjywjzapp.ui.fragment.setting.SettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the splash opens the main screen, whose bottom bar has four tabs.
 */
public class AppStartTest extends AppTestBase {

    @Test
    public void splashLeadsToMainScreenWithFourTabs() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishing is taken to mean it has started the main screen, which next then
        // picks up.
        runUntil(() -> splash.isFinishing(), 5000);
        assertTrue(splash.isFinishing());

        MainActivity main = next(splash, MainActivity.class);
        runUntil(() -> false, 300);
        ViewGroup bottomBar = main.findViewById(R.id.bottomBar);
        // Counts the bottom bar's direct children, one per tab.
        assertEquals(4, bottomBar.getChildCount());
        assertTrue(shown(main, IndexFragment.class));

        main.findViewById(R.id.navigation_setting).performClick();
        runUntil(() -> false, 300);
        assertTrue(shown(main, SettingFragment.class));
    }

    /** Whether a tab fragment of the given class is on screen under the main fragment. */
    private static boolean shown(MainActivity main, Class<?> type) {
        // Takes the activity's first fragment as the host and its child fragments as the tabs.
        for (Fragment tab : main.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            if (type.isInstance(tab)) {
                // Returns at the first fragment of that class; a tab that is added but hidden
                // gives false.
                return tab.isVisible();
            }
        }
        return false;
    }
}

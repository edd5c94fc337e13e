/*
 * Walks one first launch with Robolectric: the splash runs until it finishes, the guide's done
 * button leads to the main activity, and that activity's tabs are then checked. The conversation
 * tab can lead to LoginActivity here because GenATestBase signs chat out before each test.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.fragment.FragmentSettings;
import com.daltavio.ssjywjzapp.fragment.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/**
 * The older screens' start: splash, the guide on the first run, then the main screen with five tab
 * buttons, whose chat tabs ask a signed-out user to sign in.
 */
public class GenAStartTest extends GenATestBase {

    @Test
    public void splashGuideThenMainScreenWhoseChatTabsAskForSignIn() throws Exception {
        // setup() takes the activity through create, start and resume, so the splash is already
        // running its own start-up when the wait begins.
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntil(splash::isFinishing, 5000);
        GuideActivity guide = next(splash, GuideActivity.class);
        click(guide, R.id.guide_done);
        MainActivity main = next(guide, MainActivity.class);
        // isShown is true only when the button and every one of its ancestors are visible and
        // attached, so a hidden tab bar fails this check.
        for (int id : new int[] {R.id.btn_index, R.id.btn_audio, R.id.btn_conversation, R.id.btn_address_list, R.id.btn_profile}) {
            assertTrue(main.findViewById(id).isShown());
        }

        click(main, R.id.btn_conversation);
        next(main, LoginActivity.class);
        click(main, R.id.btn_profile);
        // The condition is never true, so this call is there only for its 300 limit, before the
        // fragments are checked.
        runUntil(() -> false, 300);
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FragmentSettings && f.isVisible()));
    }
}

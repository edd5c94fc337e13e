/*
 * Unlike Fragmentation's SupportActivity, this stub implements no ISupportActivity and keeps no
 * delegate; it only loads the root and handles back presses.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for Fragmentation's SupportActivity (me.yokeyword.fragmentation, not served): an
 * AppCompatActivity that loads a root {@link ISupportFragment} and gives back presses to the
 * shown fragments first (deepest first, then their parents), popping its own stack or finishing
 * when none consumes it.
 */
public class SupportActivity extends AppCompatActivity {

    /** Adds the fragment to the container, on the activity's back stack. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        f_2.load(getSupportFragmentManager(), containerId, toFragment, true, false);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        for (Fragment f = g_2.active(fm, null); f != null; f = f.getParentFragment()) {
            if (f instanceof ISupportFragment && ((ISupportFragment) f).a()) {
                return;
            }
        }
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}

/*
 * Gives BaseActivity its host layout through getLayoutId. On first creation it puts a new
 * MainFragment into fl_container.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.os.Bundle;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.ui.fragment.MainFragment;

/**
 * The main screen: hosts MainFragment, which shows the four bottom-bar tabs.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_host;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start. After a recreation the fragment manager brings back the earlier
        // fragment, and loading here too would add a second one.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }
    }
}

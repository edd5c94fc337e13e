/*
 * The method must stay public and take exactly one View, or the XML onClick binding cannot find
 * it.
 */
package com.daltavio.ssjywjzapp.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the older screens (ui, fragment.MainActivity, emall, action): an AppCompat activity whose
 * title-bar back button (android:onClick="back") closes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    /** Title-bar back: closes this screen. */
    public void back(View view) {
        finish();
    }
}

/*
 * Displays the exchange page header layout as a screen of its own, with no data loaded and no
 * listeners attached.
 */
package com.daltavio.ssjywjzapp.emall;

import android.os.Bundle;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.ui.BaseActivity;

public class ExchangeIndexTopActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_index_top);
    }
}

/*
 * Opens a screen showing the order-content layout, with no data or behaviour added beyond that.
 */
package com.daltavio.ssjywjzapp.emall;

import android.os.Bundle;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.ui.BaseActivity;

public class OrderContentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_content);
    }
}

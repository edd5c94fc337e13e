/*
 * Shows the event's sign-up rules. The text arrives as the "contract" extra, which CheckInActivity
 * sends, and fills one TextView under a fixed title with the right title button hidden.
 */
package com.daltavio.ssjywjzapp.action;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.ui.BaseActivity;

public class ContractActivity extends BaseActivity {
    private String contract;
    private TextView contractView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        WxTop wxTop = new WxTop(this);
        wxTop.getTitle().setText("报名须知");
        wxTop.getRight().setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        // The activity needs extras; without them getExtras returns null and this line throws.
        contract = bundle.getString("contract");
        contractView = findViewById(R.id.contract_detail);
        contractView.setText(contract);
    }
}

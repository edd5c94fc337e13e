/*
 * Opens the score shop from the home tab's exchange button.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;
import android.view.View;

import com.daltavio.ssjywjzapp.emall.ExchangeIndexActivity;

/**
 * The score-exchange button: opens the score shop.
 */
class ExchangeClickListener implements View.OnClickListener {
    final FragmentIndex fragment;

    ExchangeClickListener(FragmentIndex fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Skipped while detached, since the Intent needs the activity as its context.
        if (fragment.getActivity() != null) {
            fragment.startActivity(new Intent(fragment.getActivity(), ExchangeIndexActivity.class));
        }
    }
}

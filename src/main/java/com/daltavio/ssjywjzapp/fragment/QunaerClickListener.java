/*
 * Opens the events list from the home tab's 去哪儿 button.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;
import android.view.View;

import com.daltavio.ssjywjzapp.action.ActionListActivity;

/**
 * "去哪儿": the events list (the events merchant is Dict.QunaerId).
 */
class QunaerClickListener implements View.OnClickListener {
    final FragmentIndex fragment;

    QunaerClickListener(FragmentIndex fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Skipped while detached, since the Intent needs the activity as its context.
        if (fragment.getActivity() != null) {
            fragment.startActivity(new Intent(fragment.getActivity(), ActionListActivity.class));
        }
    }
}

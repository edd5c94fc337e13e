/*
 * Starts the events list screen from the home tab when the events button is tapped.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;
import android.view.View;

import com.daltavio.ssjywjzapp.action.ActionListActivity;

/**
 * The events button: opens the events list.
 */
class ActionListOpener implements View.OnClickListener {
    final FragmentIndex fragment;

    ActionListOpener(FragmentIndex fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is null once the fragment is detached, and an Intent needs a context, so a
        // late tap does nothing.
        if (fragment.getActivity() != null) {
            fragment.startActivity(new Intent(fragment.getActivity(), ActionListActivity.class));
        }
    }
}

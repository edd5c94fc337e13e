/*
 * Inflates fragment_action_lazy as a holder and, only when there is no saved state, passes the
 * action_container id and a new ActionFragment to a.
 */
package com.daltavio.ssjywjzapp.ui.fragment.action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseMainFragment;

public class ActionLazyFragment extends BaseMainFragment {
    public static ActionLazyFragment newInstance() {
        Bundle args = new Bundle();
        ActionLazyFragment fragment = new ActionLazyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_action_lazy, container, false);
    }

    @Override
    public void d(@Nullable Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // Runs only without saved state, so a restored holder does not get a further new
        // ActionFragment.
        if( savedInstanceState == null) {
            a(R.id.action_container, ActionFragment.newInstance());
        }
    }
}

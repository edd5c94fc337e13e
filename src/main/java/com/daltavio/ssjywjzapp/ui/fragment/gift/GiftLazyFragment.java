/*
 * Hosts GiftFragment inside R.id.gift_container of its own fragment_gift_lazy layout. The
 * GiftFragment instance is created only when there is no saved state.
 */
package com.daltavio.ssjywjzapp.ui.fragment.gift;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseMainFragment;

public class GiftLazyFragment extends  BaseMainFragment {

    public static GiftLazyFragment newInstance() {
        Bundle args = new Bundle();
        GiftLazyFragment fragment = new GiftLazyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void d(@Nullable Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // A null savedInstanceState means a fresh start; when the fragment is recreated from saved
        // state, no new GiftFragment is created here.
        if (savedInstanceState == null) {
            // 加载根Fragment
            a(R.id.gift_container, GiftFragment.newInstance());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift_lazy, container, false);
    }

}

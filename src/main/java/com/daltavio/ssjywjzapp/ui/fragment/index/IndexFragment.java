/*
 * Shows the home screen: it inflates fragment_first and, on a fresh start, places a HomeFragment
 * in that layout's first_container once the lazy-init callback runs.
 */
package com.daltavio.ssjywjzapp.ui.fragment.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseMainFragment;
import com.daltavio.ssjywjzapp.ui.fragment.index.child.HomeFragment;

public class IndexFragment extends BaseMainFragment{
    public static IndexFragment newInstance() {
        Bundle bundle = new Bundle();
        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Only a start without saved state loads the child. On restore the step is skipped, so no
        // second HomeFragment is added over whatever the saved state brings back.
        if (savedInstanceState == null) {
            // 第一次初始化的时候，载入内容Fragment
            loadRootFragment(R.id.first_container, HomeFragment.newInstance());
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment framework attaches the
        // returned view to its container itself.
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        return view;
    }
}

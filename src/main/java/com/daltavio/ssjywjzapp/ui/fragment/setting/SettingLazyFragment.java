/*
 * Hosts SettingFragment in four_container inside its own layout. The child is added only on first
 * creation, so a restored instance keeps the child that the system restored.
 */
package com.daltavio.ssjywjzapp.ui.fragment.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseMainFragment;

public class SettingLazyFragment extends BaseMainFragment {

    /**
     * 创建实例
     */
    public static SettingLazyFragment newInstance() {

        Bundle args = new Bundle();

        SettingLazyFragment fragment = new SettingLazyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // When there is saved state, the child has already been restored, so adding it again would
        // stack a duplicate.
        if (savedInstanceState == null) {
            a(R.id.four_container, SettingFragment.newInstance());
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_four, container, false);
    }
}

/*
 * Handles taps on the home tab's question tags: a signed-in user goes to the consultant chat, a
 * guest is told to log in and sent to the login screen.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.ui.LoginActivity;

import me.next.tagview.TagCloudView;

/**
 * A tapped question tag: the question goes to the family's consultant in a chat; a guest is sent
 * to the login screen.
 */
class ConsultantClickListener implements TagCloudView.OnTagClickListener {
    final FragmentIndex fragment;

    ConsultantClickListener(FragmentIndex fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(int position) {
        // A detached fragment has no activity to show a toast or start a screen from, so the tap
        // is dropped.
        final Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // Re-reads the login state first, so a login made since the tab was built counts.
        fragment.updateLoginState();
        if (!fragment.isLogin) {
            Toast.makeText(activity, "请先登录再咨询", Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        // The tapped position is not read: every tag opens the same consultant chat.
        AppCache.getInstance().chatWithConsultant(activity);
    }
}

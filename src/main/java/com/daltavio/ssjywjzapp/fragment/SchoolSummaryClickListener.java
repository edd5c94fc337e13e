/*
 * Opens the school summary page in WxWebActivity, passing its address and title in a Bundle.
 * Without a network connection it shows the no_network toast instead.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.ui.WxWebActivity;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

class SchoolSummaryClickListener implements View.OnClickListener {
    final FragmentIndex fragment;

    SchoolSummaryClickListener(FragmentIndex fragmentIndex) {
        fragment = fragmentIndex;
    }

    @Override
    public void onClick(View view) {

        // The network state is checked at click time, so if the connection comes back, the next
        // tap works.
        if (fragment.isNetworkConnected()) {
            Intent intent = new Intent(fragment.getContext(), WxWebActivity.class);
            Bundle bundle = new Bundle();
            // The page path is joined to Dict.AppCenterStringUrl, the same base address the audio
            // screens use.
            bundle.putString("url", Dict.AppCenterStringUrl + "/Unauthorized/SchoolSummary");
            bundle.putString("title", "网校简介");
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        } else {
            // The toast uses the fragment's context field rather than getContext(), and passes 3
            // as TastyToaster's last argument.
            TastyToaster.showToast(fragment.context,
                    fragment.getString(R.string.no_network),
                    Toast.LENGTH_SHORT,
                    3);
        }
    }
}

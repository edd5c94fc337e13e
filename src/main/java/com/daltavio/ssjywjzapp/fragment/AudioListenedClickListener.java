/*
 * Opens AudioListenedActivity on click. The Intent is built from the static FragmentAudio.activity
 * rather than the fragment's own getActivity(), so that static must be set before a click arrives.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;
import android.view.View;

import com.daltavio.ssjywjzapp.ui.AudioListenedActivity;

class AudioListenedClickListener implements View.OnClickListener {

    final FragmentAudio fragment;

    AudioListenedClickListener(FragmentAudio fragmentAudio) {
        fragment = fragmentAudio;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(FragmentAudio.activity, AudioListenedActivity.class);
        fragment.startActivity(intent);
    }
}

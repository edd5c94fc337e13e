/**
 * Stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's UI module, not served): plain
 * Android views over the in-memory EMClient stand-in; builds its views in code.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;

import com.hyphenate.easeui.widget.EaseTitleBar;

/** Base of the EaseUI fragments: initView() then setUpView() once the activity is created. */
public abstract class EaseBaseFragment extends Fragment {

    protected EaseTitleBar titleBar;
    protected InputMethodManager inputMethodManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        setUpView();
    }

    protected void hideSoftKeyboard() {
        if (getActivity() != null && getActivity().getCurrentFocus() != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Runs task now on the main thread, else posts it there. */
    protected void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /** Finds the views. */
    protected abstract void initView();

    /** Fills the views and sets their listeners. */
    protected abstract void setUpView();
}

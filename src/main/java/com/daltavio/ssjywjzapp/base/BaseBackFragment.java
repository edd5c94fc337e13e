/*
 * Base for pushed fragment screens. initToolbar turns the toolbar's navigation icon into a back
 * button. The class keeps its own progress dialog and lazily created CompositeDisposable, with the
 * same show, dismiss, add and clear helpers as the activity bases.
 */
package com.daltavio.ssjywjzapp.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import com.daltavio.ssjywjzapp.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseBackFragment extends MySupportFragment {
    private ProgressDialog progressDialog;
    private  CompositeDisposable disposables;
    protected void initToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // activity is filled in MySupportFragment.onAttach, so initToolbar must run after
                // the fragment is attached.
                activity.onBackPressed();
            }
        });
    }
    /**
     * Loads the fragment's data again; fragments that show server data override it.
     */
    public void reloadData() {
    }

    public void dismissProgress() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    public void cancelRequests() {
        // clear keeps the container usable for later adds.
        if(disposables!=null) {
            disposables.clear();
        }
    }
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
    /**
     * A Context is passed in because a fragment is not one; a second call while the dialog shows
     * is ignored.
     */
    public void showProgress(Context context) {
        if(progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请求网络中...");
        progressDialog.show();

    }
}

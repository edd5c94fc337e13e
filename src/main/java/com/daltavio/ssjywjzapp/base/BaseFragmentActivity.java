/*
 * Abstract activity base whose onCreate only applies the shared status-bar styling; it sets no
 * layout and tracks no login state. It offers the same lazily created CompositeDisposable, single
 * progress dialog and cached input method manager helpers as BaseActivity. Its finish hides the
 * keyboard and plays a slide transition but leaves the dialog as it is.
 */
package com.daltavio.ssjywjzapp.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.gyf.barlibrary.ImmersionBar;
import com.daltavio.ssjywjzapp.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseFragmentActivity extends SupportActivity {
    private ProgressDialog progressDialog;
    private InputMethodManager inputMethodManager;
    protected ImmersionBar immersionBar;
    private CompositeDisposable disposables;
    /**
     * Created on the first add; cancelRequests clears it but keeps it usable.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
    @Override
    public void finish() {
        super.finish();
        hideKeyboard();
        // Set right after finish so this transition replaces the default one for the closing
        // screen.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
    public void dismissProgress() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    public void cancelRequests() {
        if(disposables!=null) {
            disposables.clear();
        }
    }
    public void hideKeyboard() {
        View view = getCurrentFocus();
        // Cached after the first lookup and nulled in onDestroy.
        if(inputMethodManager == null) {
            inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if(view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. A subclass returning false from useImmersionBar leaves
        // immersionBar null, and onDestroy then skips destroy.
        if (useImmersionBar()) {
            initImmersionBar();
        }
    }

    @Override
    protected void onDestroy() {
        // References are dropped before super.onDestroy; the bar is destroyed only if it was
        // created.
        inputMethodManager = null;
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        super.onDestroy();
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////
    // 以下是子Activity可调用、可覆的方法
    // //////////////////////////////////////////////////////////////////////////////////////////////
    protected boolean useImmersionBar() {
        return true;
    }

    //初始化沉浸式状态栏
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        immersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black);
        immersionBar.init();
    }
    public void showProgress() {
        // A call while the dialog shows is ignored; otherwise a fresh dialog replaces the old
        // reference.
        if(progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请求网络中...");
        progressDialog.show();
    }
}

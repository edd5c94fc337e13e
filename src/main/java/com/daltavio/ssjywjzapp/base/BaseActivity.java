/*
 * Abstract base activity that sets the layout from getLayoutId, derives loggedIn from the stored
 * access token, then runs initBeforeCreate, the status-bar styling, initViews and initData in that
 * order. Screens share one lazily created CompositeDisposable for Rx subscriptions, which
 * cancelRequests clears, plus one progress dialog and a cached input method manager. onResume
 * recomputes loggedIn and reports the resume to the analytics agent. finish dismisses the dialog,
 * hides the keyboard and plays a slide transition.
 */
package com.daltavio.ssjywjzapp.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 基类Activity
 */
public abstract class BaseActivity extends SupportActivity {
    protected ImmersionBar immersionBar;
    /**
     * Recomputed in both onCreate and onResume, so a token saved or removed on another screen is
     * picked up when this one comes back to the front.
     */
    protected boolean loggedIn ;
    private ProgressDialog progressDialog;
    private InputMethodManager inputMethodManager;
    private  CompositeDisposable disposables;
    /**
     * The container is created on the first add and collects subscriptions until cancelRequests
     * clears them.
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
        // Dismissed here so a dialog that is still visible is not left on the closing window.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        hideKeyboard();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
    public void dismissProgress() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    public void cancelRequests() {
        // clear, unlike dispose, disposes the held subscriptions but keeps the container usable
        // for later addDisposable calls.
        if(disposables!=null) {
            disposables.clear();
        }
    }
    public void hideKeyboard() {
        View view = getCurrentFocus();
        // Looked up once and cached; onDestroy nulls it, so any later call looks it up again.
        if(inputMethodManager == null) {
            inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // With no focused view there is no window token, so nothing is hidden.
        if(view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before the hooks so that initViews can find its views.
        setContentView(getLayoutId());
        String access_token = SPUtils.getInstance().getString("access_token", "");
        // A missing or empty token means logged out.
        if (access_token == null || "".equals(access_token)) {
            loggedIn = false;
        }else {
            loggedIn = true;
        }
        initBeforeCreate();
        if (useImmersionBar()) {
            initImmersionBar();
        }
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        inputMethodManager = null;
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        super.onDestroy();
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////
    // 以下是子Activity可调用、可覆的方法
    // //////////////////////////////////////////////////////////////////////////////////////////////

    protected void initBeforeCreate() {

    }

    protected void initViews() {

    }

    protected void initData() {

    }

    protected boolean useImmersionBar() {
        return true;
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////
    // 以下是子Activity必覆方法
    // //////////////////////////////////////////////////////////////////////////////////////////////

    protected abstract int getLayoutId();

    //初始化沉浸式状态栏
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        immersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black);
        immersionBar.init();
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String access_token = SPUtils.getInstance().getString("access_token", "");
        if (access_token == null || "".equals(access_token)) {
            loggedIn = false;
        }else {
            loggedIn = true;
        }
        MobclickAgent.onResume(this);
    }
    public void showProgress() {
        // At most one dialog shows at a time: a call while it shows is ignored, otherwise a new
        // dialog is built and shown.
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

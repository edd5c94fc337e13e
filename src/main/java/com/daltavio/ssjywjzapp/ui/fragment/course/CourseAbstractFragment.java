/*
 * Shows a course description page in a ProgressWebView and picks the page from the fragment
 * arguments. onCreateView reads uuid and fromPath, then initWebView styles the progress bar,
 * enables JavaScript and loads a URL. An empty fromPath loads the course page built from uuid, and
 * "ParentingLessonListActivity" loads a fixed parenting page. onRefresh, the SwipeRefreshLayout
 * listener method, waits refreshDelay milliseconds before calling refreshData. loadCourseDescribe
 * asks for the description by course_uuid and flips the loading flag in its two callback
 * overrides.
 */
package com.daltavio.ssjywjzapp.ui.fragment.course;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseBackFragment;
import com.daltavio.ssjywjzapp.bean.GradeLessonBrief;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.widget.ProgressWebView;

import e.e.a.b_2;
import e.e.a.m.f_2;

public class CourseAbstractFragment extends BaseBackFragment implements SwipeRefreshLayout.OnRefreshListener {
    private String uuid;
    /**
     * Set to true by the a override and back to false by the b override of the callback in
     * loadCourseDescribe.
     */
    private boolean loading = false;
    /**
     * Delay in milliseconds before onRefresh runs refreshData, so 1500 gives a 1.5 second pause.
     */
    private int refreshDelay = 1500;
    private ProgressWebView webView;
    protected AgentWeb agentWeb;
    /**
     * Decides which page initWebView loads: only "" and "ParentingLessonListActivity" lead to a
     * load.
     */
    private String fromPath = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_abstract, container, false);

        Bundle bundle = getArguments();
        uuid = bundle.getString("uuid");
        // The two-argument getString returns the default when the key is absent, so the
        // single-argument newInstance still yields a non-null, empty fromPath and equals() in
        // initWebView is safe to call.
        fromPath = bundle.getString("fromPath","");
        // initWebView builds its URL from uuid and fromPath, so it must run after both are read.
        initWebView(view);

        return view;
    }

    public static CourseAbstractFragment newInstance(String uuid) {
        CourseAbstractFragment fragment = new CourseAbstractFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Any fromPath other than "" or "ParentingLessonListActivity" leaves the WebView with no page
     * loaded, since initWebView has no other branch.
     */
    public static CourseAbstractFragment newInstance(String fromPath, String uuid) {
        CourseAbstractFragment fragment = new CourseAbstractFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        bundle.putString("fromPath", fromPath);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onRefresh() {
        // The Handler binds to the calling thread's Looper, so refreshData runs on that thread
        // refreshDelay milliseconds later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, refreshDelay);
    }

    private void refreshData(){
    }

    private void loadCourseDescribe() {
        // Sends course_uuid set to uuid and tags the request with this fragment. The b override
        // reads the parsed body's data.
        b_2.<ApiResponse<GradeLessonBrief>>f("https://www.lessons.example/api/v1/getCourseDescribeContent")//
                .tag(this)//
                .params("course_uuid", uuid)//
                .execute(new JsonCallback<ApiResponse<GradeLessonBrief>>() {

                    @Override
                    public void a(f_2<ApiResponse<GradeLessonBrief>> response) {
                        loading = true;
                    }

                    @Override
                    public void b(f_2<ApiResponse<GradeLessonBrief>> response) {
                        GradeLessonBrief courseDescribe = response.a().data;
                        loading = false;
                    }
                });
    }

    /**
     * onProgressChanged has an empty body, so progress events reaching this client do nothing.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    private void initWebView(View v) {
        // 找到webview并设置进度条
        webView = v.findViewById(R.id.course_abstract);
        // 设置进度条线的颜色
        webView.setProgressbarDrawable(getResources().getDrawable(R.drawable.progress_web));
        //设置进度条线的高度，单位：px
        webView.setProgressbarHeight(5);

        Context c = v.getContext();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-1);
        params.setMargins(0,0,0,0);

        //support js
        webView.getSettings().setJavaScriptEnabled(true);

        // Once a WebViewClient is set, links tapped in the page load inside this WebView instead
        // of being handed to another app.
        webView.setWebViewClient(new WebViewClient());

        // Example: newInstance("abc") leaves fromPath empty, so this branch loads
        // course_describe/abc.
        if(fromPath.equals("")){
            String url = "https://www.lessons.example/course_describe/" + uuid;
            webView.loadUrl(url);
        }
        else if(fromPath.equals("ParentingLessonListActivity")){
            String url = "https://www.lessons.example/parentingDescribe";
            webView.loadUrl(url);
        }
    }



    /**
     * Logs each page start and keeps the default URL-loading decision by returning the superclass
     * result.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            return super.shouldOverrideUrlLoading(view, request);
        }


    };
}

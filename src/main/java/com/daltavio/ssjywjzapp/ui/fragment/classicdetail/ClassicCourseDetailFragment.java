/*
 * Shows a web page inside this fragment and tells a listener when the page navigates to a comment
 * link. newInstance stores the page address in the arguments bundle, and onCreateView reads it
 * before building the AgentWeb view, because that builder loads the address at once. The String
 * overload of shouldOverrideUrlLoading calls commentListener for any URL containing "comment".
 * onPause, onResume and onDestroyView pass the fragment lifecycle on to AgentWeb.
 */
package com.daltavio.ssjywjzapp.ui.fragment.classicdetail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseBackFragment;

public class ClassicCourseDetailFragment extends BaseBackFragment {
    /**
     * Bundle key shared by newInstance and onCreateView for the page address.
     */
    public static final String URL_KEY = "KEY_URL";
    //填充的视图容器
    private LinearLayout contentLayout;

    protected AgentWeb agentWeb;
    //设置的链接
    private String url="";

    /**
     * May stay null; the comment check skips the callback when no listener is set.
     */
    private CommentListener commentListener;

    private WebChromeClient chromeClient=new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

    };
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // WebViewClient's default version of this overload passes the request URL to the
            // String overload, so the comment check below also runs here.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL such as ".../comment?id=3" triggers onComment. Returning false still lets the
            // WebView load the URL, so the listener fires alongside navigation and does not
            // replace it.
            if(url!=null&&url.contains("comment")&&commentListener!=null){
                commentListener.onComment();
            }
            return false;
        }
    };

    /**
     * 初始化webview
     */
    private void initWebView(View rootView) {
        // The container must exist in fragment_teacherinf, because AgentWeb attaches its WebView
        // to it with full-size layout params.
        contentLayout = rootView.findViewById(R.id.ll_content_fragment_teacherinf);

        //把webview添加到你想要的容器上
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);

        // go(url) starts loading while the view is being built, so url must already be set when
        // initWebView runs.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(contentLayout, layoutParams)
                .useDefaultIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page,-1)
                .setSecurityType(AgentWeb.SecurityType.strict)
                .openParallelDownload()
                .setNotifyIcon(R.drawable.ic_file_download_black_24dp)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownScheme() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacherinf, container, false);
        // Must run before initWebView, which loads this field. Arguments are expected from
        // newInstance.
        url = getArguments().getString(URL_KEY);
        initWebView(view);
        return view;

    }
    public static ClassicCourseDetailFragment newInstance(String url) {
        ClassicCourseDetailFragment f = new ClassicCourseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        f.setArguments(bundle);
        return f;
    }

    public interface CommentListener{
        void onComment();
    }

    public void setCommentListener(CommentListener commentListener){
        this.commentListener = commentListener;
    }

    @Override
    public void onPause() {
        // agentWeb is built in onCreateView, so these forwards assume the view was created first.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The WebView lives in this fragment's view, so it is destroyed with the view, and
        // onCreateView builds a new one.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }
}

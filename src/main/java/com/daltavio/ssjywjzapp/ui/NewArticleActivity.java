/*
 * Article viewer: it takes the column name, page, share and picture paths, title and description
 * from the Intent extras, prefixes each path with Dict.WebUrl and derives an article id from the
 * page URL. The page loads into a JavaScript-enabled WebView. Its chrome client shows full-screen
 * custom views, such as video, in landscape over the layout. Sharing and liking are handed to
 * listener classes built with this activity, and the article fields stay package-visible.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

import java.lang.reflect.InvocationTargetException;

/**
 * 文章内容浏览
 */
public class NewArticleActivity extends BaseActivity{

	private WebView contentView;
	private String colName;
	private String articleUrl;

	String title;
	String desc;
	String titlePic;
	String shareUrl;
	String articleId;

	private RelativeLayout rootLayout;
	private ProgressBar loadingBar;
	ImageButton likeButton;

	WXAppService service;
	WXLoginInfo loginInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_new_article);

		loginInfo=new WXLoginInfo(getApplication());
		service=new WXAppService();

		final Bundle extras;
		extras=getIntent().getExtras();


		if (null != extras) {
	        colName = extras.getString("colName");
	        // String concatenation turns a missing extra into the text "null", so a missing webUrl
	        // yields Dict.WebUrl followed by "null" rather than a null URL.
	        articleUrl = Dict.WebUrl + extras.getString("webUrl");
	        shareUrl=Dict.WebUrl+extras.getString("shareUrl");

	        title = extras.getString("title");
	        titlePic =Dict.WebUrl + extras.getString("titlePic");
	        desc=extras.getString("desc");
	        articleId=extractArticleId(articleUrl);


			WxTop wxTop=new WxTop(this);
			wxTop.getTitle().setText(colName);
			wxTop.getRight().setText("分享");
			wxTop.getRight().setOnClickListener(new NewArticleShareClickListener(this));

		} else {
			TastyToaster.showToast(getApplicationContext(), "似乎网络出了点问题！", Toast.LENGTH_SHORT, 2);
	    }
	    
	    rootLayout = findViewById(R.id.activity_new_article);
		contentView =findViewById(R.id.article_content);
		loadingBar = findViewById(R.id.loading);
		likeButton = findViewById(R.id.article_like);
		likeButton.setOnClickListener(new NewArticleLikeClickListener(this));

	    initWebView();
	    contentView.loadUrl(articleUrl);
	}

	/**
	 * Takes the text after the last slash, up to the last "-app": for ".../news/123-app.html", tmp
	 * is "/123-app.html" and the id is "123". A URL without "-app" makes substring throw, because
	 * lastIndexOf returns -1.
	 */
	private String extractArticleId(String url){
		String tmp=url.substring(url.lastIndexOf("/"));
		String articleId=tmp.substring(1,tmp.lastIndexOf("-app"));
		return articleId;
	}
	private void initWebView() {

		WebSettings webSettings = contentView.getSettings();
		// 支持javascript  
		webSettings.setJavaScriptEnabled(true);
		// Lets page scripts open new windows without a user gesture.
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setAllowFileAccess(true);
		// With wide viewport and overview mode together, pages are laid out at their declared
		// width and then zoomed out to fit the screen.
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);

		//设置缓存方式
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		contentView.setWebChromeClient(new CustomWebChromeClient());
	}


	/**
	 * WebView.onPause is called through reflection; a missing method or a failed call is only
	 * printed, and the activity still pauses.
	 */
	@Override
	protected void onPause(){
		super.onPause();
		try{
			contentView.getClass()
					.getMethod("onPause")
					.invoke(contentView,(Object[]) null);
		}catch(IllegalAccessException ie){
			ie.printStackTrace();
		}catch(InvocationTargetException ite){
			ite.printStackTrace();
		}catch(NoSuchMethodException nsme){
			nsme.printStackTrace();
		}
	}

	/**
	 * Mirrors onPause and resumes the WebView the same way.
	 */
	@Override
	protected void onResume(){
		super.onResume();
		try {
			contentView.getClass()
					.getMethod("onResume")
					.invoke(contentView, (Object[])null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows a page's full-screen view over the root layout, with the WebView hidden and the screen
	 * held in landscape, and reverts both on hide.
	 */
	private class CustomWebChromeClient extends WebChromeClient {
		private View customView;
		private CustomViewCallback customViewCallback;

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
			// Only one custom view is held at a time; a second request is refused at once by
			// telling its callback that the view is hidden.
			if (customView != null) {
				callback.onCustomViewHidden();
				return;
			}
			customView = view;
			rootLayout.addView(customView);
			customViewCallback = callback;
			contentView.setVisibility(View.GONE);
			NewArticleActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		@Override
		public void onHideCustomView() {
			// The WebView is made visible again even when no custom view is held.
			contentView.setVisibility(View.VISIBLE);

			if (customView == null) {
				return;
			}
			customView.setVisibility(View.GONE);
			rootLayout.removeView(customView);
			// The page is told its view is gone before the field is cleared, so a later show
			// request is accepted again.
			customViewCallback.onCustomViewHidden();
			customView = null;
			// Orientation is then locked to portrait, not returned to whatever it was before.
			NewArticleActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			super.onHideCustomView();
		}

	}
}

/*
 * A WebView that adds a JavaScript bridge named "android", appends common parameters to the URLs
 * it loads and reports page events to one listener set through initCallback. A load goes through
 * loadUrl, which may rewrite the URL. Links on the current host reload through that same path, and
 * links to other hosts open in an external app. onPageStarted shows the loading dialog and
 * swallows touches, and onPageFinished hides the dialog and gives touches back. Load errors show a
 * bundled error page unless isAssets is set.
 */
package com.renvefen.braberio.ui.widget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.braberio.common.LOG;
import com.renvefen.common.http.networke.NetWorkUtils;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.web.WebviewCallback;

import java.util.HashMap;

@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {
	private WebViewEventListener mWebViewListener;
	private Context mContext;
	/**
	 * When true, loadUrl passes every URL, including the bundled error pages, through
	 * PhoneUtils.getCommonParams before loading.
	 */
	private boolean isAppendParams = true;
	private boolean isAssets = false; // 为true时加载出错不跳转错误页

    public void setIsAssets(boolean isAssets) {
        this.isAssets = isAssets;
    }

    /**
     * Event ids passed as eventId. This class itself sends only EVENT_ON_ERROR, EVENT_ON_START and
     * EVENT_ON_RECV_TITLE, with a title string or "" as param.
     */
    public interface WebViewEventListener {
		int EVENT_ON_ERROR = 0;
		int EVENT_ON_START = 1;
		int EVENT_ON_LOAD_RESOURCE = 2;
		int EVENT_ON_FINISH = 3;
		int EVENT_ON_RECV_TITLE = 4;
		int EVENT_ON_HIDE_PROGRESS = 5;
		int EVENT_ON_HIDE_ERROR = 6;
		int EVENT_ON_CHANGE_PROGRESS = 7;
		int EVENT_ON_LOAD_URL = 8;
		void onWebViewEvent(ProgressWebView view, int eventId, Object param);
	}

	private CustomDialog mDialog;
	
	public ProgressWebView(Context context) {
		super(context);
		mContext = context;
		init(mContext);
	}
	
	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(mContext);
	}

	/**
	 * Replaces any earlier listener. Null is allowed because every dispatch checks for it first.
	 */
	public void initCallback(WebViewEventListener listener){
		mWebViewListener = listener;
	}
	
	@SuppressWarnings("static-access")
	private void init(final Context context) {
		// 添加js交互接口类，并起别名 android
		addJavascriptInterface(new WebviewCallback(getContext(), ProgressWebView.this), "android");

		this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		this.setVerticalScrollBarEnabled(true);
		this.setHorizontalScrollBarEnabled(false);
		this.setHorizontalFadingEdgeEnabled(true);
		this.setWebViewClient(new WebViewClient());
		this.setWebChromeClient(new WebChromeClient());
		
		// Created once here and never cleared, so onPageStarted can show it without a null check.
		mDialog = new CustomDialog(getContext());
	}
	
	public void setAppendParams(boolean isAppend) {
		isAppendParams = isAppend;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	@Override
	public void loadUrl(String appUrl) {
		// If getCommonParams throws, the exception is dropped and the URL loads unchanged.
		try{
			if (isAppendParams) {
				appUrl = PhoneUtils.getCommonParams(appUrl, new HashMap<>());
			}
		} catch (Exception e){}
		LOG.D("WEBVIEW", "appparamsURL:" + appUrl);
		super.loadUrl(appUrl);
	}
	
	public void hideLoadingView(){
		if(mDialog!=null&&mDialog.isShowing()){
			mDialog.dismiss();
		}
	}
	
	/**
	 * True when no dialog is visible, the inverse of the condition hideLoadingView acts on.
	 */
	public boolean isHideLoadingView(){
		if(mDialog == null || !mDialog.isShowing()){
			
            return true;
		}
        return false;
    }
	
	public class WebChromeClient extends android.webkit.WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			LOG.E("ProGressWebView ==> ", "newProgress:"+newProgress);
			super.onProgressChanged(view, newProgress);
		}
		@Override
		public void onReceivedTitle(WebView view, String title) {
			 LOG.E("ProGressWebView ==> ", "title:"+title);
			 if(title!=null&&mWebViewListener!=null){
				 mWebViewListener.onWebViewEvent(ProgressWebView.this, WebViewEventListener.EVENT_ON_RECV_TITLE, title);
			 }
			super.onReceivedTitle(view, title);
		}
	}
	private class WebViewClient extends android.webkit.WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A page of another host opens in the browser, away from the script bridge and the
			// session parameters that loadUrl adds.
			Uri target = Uri.parse(url);
			if (!TextUtils.equals(target.getHost(), Uri.parse(String.valueOf(view.getUrl())).getHost())) {
				try {
					getContext().startActivity(new Intent(Intent.ACTION_VIEW, target));
				} catch (ActivityNotFoundException e) {
					LOG.E("ProGressWebView ==> ", "no app opens " + url);
				}
				return true;
			}
			// The tag holds the last same-host URL followed.
			ProgressWebView.this.setTag(url);
			// Goes through the overridden loadUrl, so followed links also get the common
			// parameters.
			view.loadUrl(url);
			if (mWebViewListener!=null) {
				mWebViewListener.onWebViewEvent(ProgressWebView.this, WebViewEventListener.EVENT_ON_START,"");
			}

			// True because the load was already started by hand above.
			return true;
		}

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			mDialog.show();
			mDialog.setShowText(getResources().getString(R.string.loading));
			// Returning true consumes every touch, so the page cannot be used while loading until
			// onPageFinished installs a listener that returns false.
			setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					NBSEventTrace.onTouchEvent(v, event);
					return true;
				}
			});
		}

		// 发生异常
		@Override
		public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
			// The failed page is stopped and blanked before an error page replaces it.
			view.stopLoading();
			view.clearView();
			// 根据不同的错误给用户不同的提示
			if(!isAssets) {

				// A missing connection selects the network error page, and any other failure
				// selects the general one.
				if (!NetWorkUtils.isConnectNet(mContext)) {
					loadUrl("file:///android_asset/webpage/error_net.html");

				}else {
					loadUrl("file:///android_asset/webpage/error_index.html");
				}

				if (mWebViewListener!=null) {
					mWebViewListener.onWebViewEvent(ProgressWebView.this, WebViewEventListener.EVENT_ON_ERROR,"");
				}
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,SslError error) {
			// Every certificate error aborts the load without asking the user.
			handler.cancel();
		}

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public void onPageFinished(WebView view, String rawUrl) {
			super.onPageFinished(view, rawUrl);
			if(mDialog!=null&&mDialog.isShowing()){
				mDialog.dismiss();
			}
			// The title is sent again here, so a listener may get the same title from both
			// onReceivedTitle and this callback.
			String title = view.getTitle();
			LOG.E("ProGressWebView ==> ", "title:"+title);
			if(title!=null&&mWebViewListener!=null) {
				mWebViewListener.onWebViewEvent(ProgressWebView.this, WebViewEventListener.EVENT_ON_RECV_TITLE, title);
			}
			// Returning false lets touches reach the WebView again.
			setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					NBSEventTrace.onTouchEvent(v, event);
					return false;
				}
			});
		}
	}
}

/*
 * Sets up a WebView on construction with JavaScript enabled, a JavaScript bridge, a cleared cache
 * and scroll-bar settings, and installs page and chrome clients that mostly log and then defer to
 * the defaults. A load error stops the page and blanks the view, and an SSL error cancels the
 * load. Each received page title is passed to the WebActivity set through setmWebActivity, if one
 * has been set.
 */
package braberio.renvefen.com.framework.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.logging.config.DebugLog;
import com.renvefen.braberio.web.WebActivity;

/**
 * YouShone的WebView实现类
 *
 */
public class RenveFenWebView extends WebView {

    private static final String TAG = RenveFenWebView.class.getSimpleName();

    private WebActivity activity;

    public RenveFenWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public RenveFenWebView(Context context) {
        super(context);
        initWebView(context);
    }

    /**
     * 初始化WebView
     *
     * @param context
     */
    public void initWebView(Context context) {
        // JavaScript is on and JsInterface is exposed to page scripts as "RenvefenJS". From API 17
        // on, scripts see only its methods marked with @JavascriptInterface.
        getSettings().setJavaScriptEnabled(true);
        // clearCache(true) also removes cached files on disk, and it runs for every new view, so
        // each view starts without cached pages.
        clearCache(true);//清楚缓存
        addJavascriptInterface(new JsInterface(getContext()), "RenvefenJS");
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        setVerticalScrollBarEnabled(true);
        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(true);
        setWebViewClient(new PageWebViewClient());
        setWebChromeClient(new ProgressWebChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    public void onLoadReset() {
    }

    /**
     * Returns true in every case, whatever the page history.
     */
    public boolean isBackEnabled() {
        return true;
    }

    /**
     * 重新定义WebViewClient
     */
    public class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLog.debug(TAG, "shouldOverrideUrlLoading ==> url:" + url);

            // Only logs; returning the default result lets the WebView load the URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // This overload logs view.getUrl(), the page currently shown, not the URL carried in
            // request.
            DebugLog.debug(TAG, "shouldOverrideUrlLoading ==> url:" + view.getUrl());
            return super.shouldOverrideUrlLoading(view, request);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            DebugLog.debug(TAG, "onPageStarted ==> url:" + view.getUrl());
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            DebugLog.debug(TAG, "onReceivedError");
            // 加载错误时 界面置空
            view.stopLoading();
            view.clearView();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时取消加载
            handler.cancel();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            String title = view.getTitle();
            DebugLog.debug(TAG, "ProGressWebView ==> title:" + title);
        }
    }

    /**
     * 加载网页过程
     */
    public class ProgressWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            DebugLog.debug(TAG, "webview newProgress:" + newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            DebugLog.debug(TAG, "webview title:" + title);
            // activity stays null until setmWebActivity is called; until then, titles are only
            // logged.
            if (null != RenveFenWebView.this.activity) {
                RenveFenWebView.this.activity.defaultHeadEvent(title);
            }
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * Optional link to the hosting WebActivity; it is read only when a page title arrives.
     */
    public void setmWebActivity(WebActivity mWebActivity) {
        this.activity = mWebActivity;
    }
}

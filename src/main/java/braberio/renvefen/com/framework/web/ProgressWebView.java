/*
 * Extends WebView, installing a JsBridge JavaScript interface, scrollbar settings and its own
 * clients at construction, and reports page events to an optional LoadListener as integer codes.
 * The codes used here are 1 when a link is taken over and reloaded in place, 0 after a load error
 * has been replaced by a bundled error page, and 4 with the page title as the argument. The host
 * sets isAssets to turn off the error-page swap, and calls isBackAllowed and onBackBlocked before
 * handling Back.
 */
package braberio.renvefen.com.framework.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import braberio.renvefen.com.util.LogUtil;
import braberio.renvefen.com.util.NetworkUtil;

public class ProgressWebView extends WebView {
    private LoadListener loadListener;
    private boolean appendParams = false;
    private Context context;
    private boolean isAssets = false;

    public ProgressWebView(Context context) {
        super(context);
        this.context = context;
        initWebView(this.context);
    }

    public ProgressWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initWebView(this.context);

    }

    public void setIsAssets(boolean isAssets) {
        this.isAssets = isAssets;
    }

    public void setLoadListener(LoadListener listener) {
        loadListener = listener;
    }

    private void initWebView(Context context) {
        // The bridge is registered before any page loads, so scripts in the first page can already
        // reach it under JsBridge.getInterfaceName().
        addJavascriptInterface(new JsBridge(getContext(), this), JsBridge.getInterfaceName());
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        setVerticalScrollBarEnabled(true);
        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(true);
        setWebViewClient(new LoadWebViewClient(this));
        setWebChromeClient(new ProgressChromeClient());
    }

    /**
     * Routes every navigation back into this view and swaps touch listeners as a page starts and
     * finishes.
     */
    public class ProgressWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The URL being opened is kept as the view's tag.
            setTag(url);
            webView.loadUrl(url);
            if (loadListener != null) {
                loadListener.onLoadEvent(ProgressWebView.this, 1, "");
            }
            // Returning true tells the WebView the URL was handled here, since loadUrl was already
            // called on it.
            return true;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The touch listener is replaced at page start and again at page finish, so touch
            // handling depends on the current load phase.
            setOnTouchListener(new ClientTouchListener(this));
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            view.stopLoading();
            view.clearView();

            // With isAssets set, a failed load is only stopped and cleared: no error page is
            // loaded and no event 0 is sent. Otherwise the network check picks error_index.html
            // when online and error_net.html when offline.
            if (!isAssets) {
                if (NetworkUtil.isNetworkAvailable(context)) {
                    ProgressWebView.this.loadUrl("file:///android_asset/webpage/error_index.html");
                } else {
                    ProgressWebView.this.loadUrl("file:///android_asset/webpage/error_net.html");
                }
                if (loadListener != null) {
                    loadListener.onLoadEvent(ProgressWebView.this, 0, "");
                }
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load rather than proceeding.
            handler.cancel();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            String title = view.getTitle();
            LogUtil.debug("ProGressWebView ==> title:" + title);
            // Event 4 is sent only for a non-null title; the bare title String goes as the
            // argument.
            if (title != null) {
                if (loadListener != null) {
                    loadListener.onLoadEvent(ProgressWebView.this, 4, title);
                }
            }
            setOnTouchListener(new FinishTouchListener(this));
        }
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtil.debug("ProGressWebView ==> newProgress:" + newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtil.debug("ProGressWebView ==> title:" + title);
            if (title != null) {
                if (loadListener != null) {
                    loadListener.onLoadEvent(ProgressWebView.this, 4, title);
                }
            }
            super.onReceivedTitle(view, title);
        }
    }



    public void setAppendParams(boolean appendParams) {
        this.appendParams = appendParams;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Every load through this view is logged first, including javascript: URLs sent by the host.
     */
    @Override
    public void loadUrl(String url) {
        try {
            if (appendParams) {
                url = "";
            }
        } catch (Exception e) {

        }
        LogUtil.info("WEBVIEWappparamsURL:" + url);
        super.loadUrl(url);
    }

    /**
     * WebActivity's Back handling asks this first, and calls onBackBlocked only when it returns
     * false.
     */
    public boolean isBackAllowed() {
        return true;
    }

    public void onBackBlocked() {

    }

    /**
     * arg is "" for events 0 and 1 and the title String for event 4.
     */
    public interface LoadListener {
        void onLoadEvent(ProgressWebView webView, int event, Object arg);
    }
}

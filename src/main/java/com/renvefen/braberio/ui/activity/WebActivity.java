/*
 * Shows a page in a ProgressWebView, with its address and options read from the starting intent.
 * onCreate sets up the view in initViews, wires touch and long-press handling, then queues the
 * load of WEBVIEW_URL on the view. The back key first hides the loading view, then walks the page
 * history, and only then falls back to the default. The static helpers build the intent, and each
 * resume calls the page's reflash() script. instance holds the most recently created activity.
 */
package com.renvefen.braberio.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.common.http.networke.NetWorkUtils;
import com.renvefen.braberio.common.PATH;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.renvefen.braberio.ui.widget.ProgressWebView;

@SuppressLint("ClickableViewAccessibility")
public class WebActivity extends BaseActivity {

    private boolean showTitle = true;
    /**
     * Static reference set in onCreate to the last created instance.
     */
    public static WebActivity instance;
    private String url;
    private View headView;

    private boolean isAssets = false;

    ProgressWebView webView;

    /**
     * Only event type 4 is handled: the data's string form goes to receiveKeywords. Every other
     * event type is ignored.
     */
    private ProgressWebView.WebViewEventListener webViewListener = new ProgressWebView.WebViewEventListener() {
        @Override
        public void onWebViewEvent(ProgressWebView view, int eventType, Object data) {
            switch (eventType) {
                case 4:
                    receiveKeywords(data.toString());
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        initViews();
        instance = this;
        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Gives the view focus on press or release if it lacks it. Returning false lets the
        // WebView still handle the touch itself.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });
        Intent intent = getIntent();
        // With no extras, no URL is read and nothing is loaded.
        if (intent!=null&&intent.getExtras()!=null) {
            intent.getExtras();
            url = intent.getStringExtra("WEBVIEW_URL");
            showTitle = intent.getBooleanExtra("WEBVIEW_IS_TITLEVIEW", true);
            // When the extra is missing, the page is a web page, not a local asset.
            isAssets = intent.getBooleanExtra("ASSETS", false);
            // For asset pages the view is told so, and parameter appending is turned off.
            if (isAssets) { // 本地资源不追加参数
                webView.setIsAssets(true);
                webView.setAppendParams(false);
            }
            // A final copy is needed for use inside the Runnable.
            final String currentUrl = url;
            // post queues the load on the view's message queue, so it runs after onCreate returns.
            // Clearing history first means the back key cannot return to an earlier page, and the
            // tag keeps the URL that was loaded.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.clearHistory();
                    webView.setTag(currentUrl);
                    webView.loadUrl(currentUrl);
                }
            });
        }
    }

    @Override
    public final void initViews() {
        headView = findViewById(R.id.head_include);
        if (!showTitle) {
            headView.setVisibility(View.GONE);
        }

        webView = (ProgressWebView) findViewById(R.id.webview);
        // setLayerType exists from Honeycomb on, so older versions skip it and keep the default
        // layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.initCallback(webViewListener);
        webView.getSettings().setJavaScriptEnabled(true);
        int cacheMode;
        // Uses LOAD_DEFAULT unless isAssets is false and getNetType returns -1; in that case
        // cached content is preferred over the network.
        if (isAssets||NetWorkUtils.getNetType(getApplicationContext())!=-1) {
            cacheMode = WebSettings.LOAD_DEFAULT;
        } else {
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
        }
        webView.getSettings().setCacheMode(cacheMode);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(false);
        // 开启缓存
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCachePath(PATH.getCacheDir());
        // 50 * 1024 * 1024 = 52,428,800 bytes of app cache.
        webView.getSettings().setAppCacheMaxSize(50 * 1024 * 1024); //50m
        webView.setDrawingCacheEnabled(true);
        // Turns off parameter appending for the page loaded in onCreate.
        webView.setAppendParams(false);
    }

    public final View getHeadView() {
        return headView;
    }

    @Override
    protected final void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a visible loading view, then goes back in web history. Only when
        // neither applies does the key reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!webView.isHideLoadingView()) {
                webView.hideLoadingView();
                return true;
            }
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens a local asset page. The title extra is not set, so it defaults to true.
     */
    public static void startAssetsPage(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEBVIEW_URL", url);
        intent.putExtra("ASSETS", true);
        context.startActivity(intent);
    }

    /**
     * Sets the title flag to true, the same value used when the extra is absent.
     */
    public static void startWithTitleView(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEBVIEW_URL", url);
        intent.putExtra("WEBVIEW_IS_TITLEVIEW", true);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the page's reflash() JavaScript function on every resume, including the first one
        // after onCreate.
        webView.loadUrl("javascript:reflash()");
    }
}

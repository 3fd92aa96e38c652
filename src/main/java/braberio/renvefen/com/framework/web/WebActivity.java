/*
 * Hosts a ProgressWebView full screen. Other code opens it through start() with the URL in the
 * intent extras. initViews binds the title bar, back button and web view, configures WebSettings,
 * and then queues the intent URL for loading through a posted ReloadRunnable. Back presses go to
 * the page's history before the default handling, and each resume calls the page's reflash()
 * script.
 */
package braberio.renvefen.com.framework.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import braberio.renvefen.com.util.NetworkUtil;
import braberio.renvefen.com.framework.AppResources;
import braberio.renvefen.com.framework.uibase.ui.TitleBarCommon;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;

@SuppressLint("ClickableViewAccessibility")
public class WebActivity extends RenveFenActivity {

    protected View leftButton;
    protected TitleBarCommon titleBar;

    ProgressWebView webView;
    private String url;
    private String currentUrl;
    public static WebActivity instance;
    private boolean fromAssets = false;
    private boolean titleViewVisible;

    /**
     * Packs the URL, the title flag and the share flag into extras. It never sets "ASSETS", so
     * fromAssets is false for launches made through it.
     */
    public static void start(Context context, String url, String title_flag, boolean is_share) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEBVIEW_URL", url);
        intent.putExtra("WEBVIEW_IS_TITLEVIEW", title_flag);
        intent.putExtra("WEBVIEW_IS_SHOWTITLE", is_share);
        context.startActivity(intent);
    }

    /**
     * Reattaches a fresh BackClickListener on each call before setting the title.
     */
    public void setTitleText(String text) {
        if (leftButton != null) {
            leftButton.setOnClickListener(new BackClickListener(this));
        }
        if (titleBar != null) {
            titleBar.setTitleText(text);
        }
    }

    /**
     * Created during field initialization with this activity, so the web view can report events
     * back here once initViews attaches it.
     */
    private ProgressWebView.LoadListener loadListener = new WebLoadListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_web);
        initViews();
        setListeners();
    }

    public void initViews() {
        titleBar = (TitleBarCommon) findViewById(AppResources.id.head_common_layout);
        leftButton = (ImageView) findViewById(AppResources.id.baselayout_iv_left);
        webView = (ProgressWebView) findViewById(AppResources.id.webview);
        // Software layering is only requested on API 11 and above, where setLayerType exists.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        }
        webView.setLoadListener(loadListener);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_DEFAULT is used when fromAssets is false and a network is available; in every other
        // case cached copies are preferred, so pages can still come up offline.
        int cacheMode = !fromAssets && NetworkUtil.isNetworkAvailable(this) ? WebSettings.LOAD_DEFAULT
                : WebSettings.LOAD_CACHE_ELSE_NETWORK;
        webView.getSettings().setCacheMode(cacheMode);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setAppCacheEnabled(true);
        // 50 × 1024 × 1024 = 52,428,800 bytes.
        webView.getSettings().setAppCacheMaxSize(50 * 1024 * 1024);
        webView.setDrawingCacheEnabled(true);
        webView.setAppendParams(false);
        // The static field points at the most recent activity to run initViews.
        instance = this;
        setListeners();
        Intent i = getIntent();
        // A load happens only if the launching intent carries extras. Without them the view stays
        // blank.
        if (i != null && i.getExtras() != null) {
            url = i.getStringExtra("WEBVIEW_URL");
            fromAssets = i.getBooleanExtra("ASSETS", false);
            titleViewVisible = i.getBooleanExtra("WEBVIEW_IS_TITLEVIEW", true);
            if (fromAssets) {
                webView.setIsAssets(true);
                webView.setAppendParams(false);
            }
            loadUrl(url);
        }
    }

    private void setListeners() {
        webView.setOnLongClickListener(new LongClickListener(this));
        webView.setOnTouchListener(new TouchListener(this));
    }

    /**
     * currentUrl is recorded at once, but the load runs later from the WebView's message queue
     * through ReloadRunnable.
     */
    public void loadUrl(String url) {
        currentUrl = url;
        webView.post(new ReloadRunnable(this, url));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed when the view blocks it or when there is history to go back to;
        // otherwise it falls through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!webView.isBackAllowed()) {
                webView.onBackBlocked();
                return true;
            } else if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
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
        // This runs on every resume, including the first one right after onCreate, and is routed
        // through ProgressWebView.loadUrl.
        webView.loadUrl("javascript:reflash()");
    }
}

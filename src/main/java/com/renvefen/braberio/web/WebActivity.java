/*
 * Hosts a ProgressWebView page started through the static loadUrl or loadAssetsHTML helpers, which
 * pass the address and flags as intent extras. initView sets up the web view's scripting, cache
 * and storage settings. It also routes the page-title event into the header, then reads the extras
 * and loads the address through the view's message queue. The back key first closes the loading
 * overlay, then walks back through page history, and only then falls to the default handling.
 * Payment results that arrive in onActivityResult are turned into a message for PayController's
 * handler.
 */
package com.renvefen.braberio.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.renvefen.common.http.networke.NetWorkUtils;
import com.renvefen.paylibrary.synthesizepay.sign.PayController;
import com.renvefen.braberio.R;
import com.renvefen.braberio.common.PATH;
import com.renvefen.braberio.ui.activity.base.AppActivity;
import com.renvefen.braberio.ui.widget.ProgressWebView;

@SuppressLint("ClickableViewAccessibility")
public class WebActivity extends AppActivity {

    /**
     * Static slot assigned in initView so other code can reach the most recently set-up instance;
     * each new instance overwrites it.
     */
    public static WebActivity mWebActivity;
    public static int RESULT_CODE = -1;
    ProgressWebView mWebView;
    protected View mBack;
    protected TextView mTitle;
    public TextView mTopRightView;

    @Override
    public void setOnErrorListener() {

    }

    @Override
    public void setOnEmptyListener() {

    }

    private String mUUID;
    private String mUrl;
    private boolean isShowTitleView = true;
    private boolean isAssetsHtml = false;

    /**
     * 屏蔽长按，触摸时让网页获取焦点
     */
    private void initListener() {
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the view's own long-press handling
                // never runs.
                return true;
            }
        });

        mWebView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_DOWN:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the web view still scrolls and
                // handles taps after focus has been requested.
                return false;
            }
        });
    }

    /**
     * Marks the path as an asset page with the ASSETS extra; no title flag is sent, so initView
     * reads the default of true.
     */
    public static void loadAssetsHTML(Context context, String path) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEBVIEW_URL", path);
        intent.putExtra("ASSETS", true);
        context.startActivity(intent);
    }

    public static void loadUrl(Context context, String url) {
        loadUrl(context, url, true);
    }

    public static void loadUrl(Context context, String url, boolean isShowTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("WEBVIEW_URL", url);
        intent.putExtra("WEBVIEW_IS_TITLEVIEW", isShowTitle);
        context.startActivity(intent);
    }

    /**
     * Makes the back view close the activity and shows the title; each step is skipped when the
     * layout lacks that view.
     */
    public void defaultHeadEvent(String title) {
	if (mBack != null) {
	    mBack.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    finish();
		}
	    });
	}
	if (mTitle != null) {
	    mTitle.setText(title);
	}
    }

    @Override
    public void finish() {
	super.finish();
    }

    private ProgressWebView.WebViewEventListener mWebViewEventListener = new ProgressWebView.WebViewEventListener() {

	@Override
	public void onWebViewEvent(ProgressWebView view, int event,
				   Object parameter) {
	    switch (event) {
		// 网页标题
		case 4:
		    // The parameter's toString() becomes the header title, so a null parameter for this
		    // event would throw NullPointerException.
		    defaultHeadEvent(parameter.toString());
		    break;
	    }
	}
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        mBack = findViewById(R.id.backLayout);
        mTitle = (TextView) findViewById(R.id.header_title_textview);
        mTopRightView = (TextView) findViewById(R.id.header_right_textview);

        mWebView = (ProgressWebView) findViewById(R.id.webview);
        // 关闭硬件加速，使用软件渲染
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mWebView.initCallback(mWebViewEventListener);
        // 启用支持javascript
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 无网络时优先使用缓存
        int type;
        // A network type of -1 is treated as offline, and the view then reads from cache and goes
        // to the network only when nothing is cached; asset pages keep the default mode.
        if (isAssetsHtml || NetWorkUtils.getNetType(getApplicationContext()) != -1) {
            // 默认加载方式
            type = WebSettings.LOAD_DEFAULT;
        } else {
            // 加载缓存或者无
            type = WebSettings.LOAD_CACHE_ELSE_NETWORK;
        }
        mWebView.getSettings().setCacheMode(type);
        // 设置不保存密码数据
        mWebView.getSettings().setSavePassword(false);
        // 设置不保存表单数据
        mWebView.getSettings().setSaveFormData(false);
        // 开启 DOM storage API 功能
        mWebView.getSettings().setDomStorageEnabled(true);
        // 允许JS自动打开窗口
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置Web视图，是否支持缩放功能
        mWebView.getSettings().setBuiltInZoomControls(false);

        // 启用应用缓存
        mWebView.getSettings().setAppCacheEnabled(true);
        // 获取缓存目录
        String cacheDirPath = PATH.getCacheDir();
        // 设置缓存目录
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        // 设置缓存大小
        mWebView.getSettings().setAppCacheMaxSize(52428800);


        mWebView.setDrawingCacheEnabled(true);
        mWebView.setAppendParams(false);

        // Set before the extras are read, so the static reference exists even when no page is
        // loaded.
        mWebActivity = this;
        initListener();
        // 获取传参
        Intent intent = getIntent();
        // Extras are read only when present; without them nothing is loaded and the view stays
        // blank.
        if (intent != null && intent.getExtras() != null) {
            mUrl = intent.getStringExtra("WEBVIEW_URL");
            isShowTitleView = intent.getBooleanExtra("WEBVIEW_IS_TITLEVIEW", true);
            isAssetsHtml = intent.getBooleanExtra("ASSETS", false);
            // Asset pages switch the view into asset mode; appending params stays off, as it was
            // set just above.
            if (isAssetsHtml) {
                mWebView.setIsAssets(true);
                mWebView.setAppendParams(false);
            }
            loadUrl(mUrl);
        }
    }

    @Override
    protected boolean showFull() {
        return false;
    }

    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // respCode的值为00, 02, 01, 03,分别对应成功，取消，失败，未知
        if (data != null) {
            String respCode = data.getExtras().getString("respCode");
            String errorCode = data.getExtras().getString("errorCode");
            String respMsg = data.getExtras().getString("respMsg");
            StringBuilder retMsg = new StringBuilder();
            // The message comes from PayController's handler, and its what field stays 0 when
            // respCode matches none of the four codes, for example when it is null. With "02",
            // what becomes 2.
            Message msg = PayController.getInstance().handler.obtainMessage();
            // 成功
            if (respCode != null && respCode.equals("00")) {
                retMsg.append("交易状态:成功");
                msg.what = 1;
            }
            // 取消
            if ("02".equals(respCode)) {
                retMsg.append("交易状态:取消");
                msg.what = 2;
            }

            // 失败
            if ("01".equals(respCode)) {
                retMsg.append("交易状态:失败").append("\n")
                        .append("错误码:" + errorCode).append("原因:" + respMsg);
                msg.what = 0;
            }
            if ("03".equals(respCode)) {
                retMsg.append("交易状态:未知").append("\n")
                        .append("错误码:" + errorCode).append("原因:" + respMsg);
                msg.what = 0;
            }
            // handleMessage is called directly, so the result is processed synchronously on this
            // thread instead of being queued.
            PayController.getInstance().handler.handleMessage(msg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    // Back first hides a visible loading view, then steps back in page history; only when
	    // neither applies does the default handling run.
	    if (!mWebView.isHideLoadingView()) {
		mWebView.hideLoadingView();
		return true;
	    }
	    if (mWebView.canGoBack()) {
		mWebView.goBack();
		return true;
	    }
	}
	return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the page's reflash script function each time the activity resumes.
        mWebView.loadUrl("javascript:reflash()");
    }

    private String pagUrl;

    public void loadUrl(final String pageUrl) {
	this.pagUrl = pageUrl;
	// Posting defers the work to the view's queue, so clearing history, tagging and loading all
	// run together on the UI thread.
	mWebView.post(new Runnable() {

	    @Override
	    public void run() {
		mWebView.clearHistory();
		// The tag keeps the requested address on the view.
		mWebView.setTag(pageUrl);
		mWebView.loadUrl(pageUrl);
	    }
	});
    }

}

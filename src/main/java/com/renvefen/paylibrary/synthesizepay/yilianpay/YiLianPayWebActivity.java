/*
 * Hosts a YiLianPayWebView that loads a payment page, taking its url and title from the Intent
 * built by start. The web view keeps a pay status, and reportPayResult turns that status into one
 * callback on PayHandler's pay callback, then finishes the activity. reportPayResult runs on back
 * press, and the web view also calls it when the page reports success. A PayResultEvent of type 1
 * on the default EventBus also closes the screen.
 */
package com.renvefen.paylibrary.synthesizepay.yilianpay;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.renvefen.paylibrary.synthesizepay.R;
import com.renvefen.paylibrary.synthesizepay.handler.PayHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braberio.renvefen.com.framework.event.PayResultEvent;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;

public class YiLianPayWebActivity extends RenveFenActivity {
    private String url;
    private String title;
    /**
     * Extra keys shared by start and initIntentData; both sides must use these same constants.
     */
    private static String URL_EXTRA = "intent_url";
    private static String TITLE_EXTRA = "initent_title";

    private YiLianPayWebView webView;

    /**
     * 通过一个统一的接口进行跳转。
     */
    public static void start(Context context, String url, String title) {
        // Packs url and title under the two extra keys. Either may be null: loading is then
        // skipped, and the null title is passed to the title bar as is.
        Intent intent = new Intent(context, YiLianPayWebActivity.class);
        intent.putExtra(URL_EXTRA, url);
        intent.putExtra(TITLE_EXTRA, title);
        context.startActivity(intent);
    }

    /**
     * Order matters: extras are read before initWebView uses title and before loadPageUrl uses
     * url.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yilianpay);
        initIntentData();
        initWebView();
        loadPageUrl();
        EventBus.getDefault().register(this);
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    /**
     * removeAllViews drops the progress bar child before destroy releases the web view.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Backing out reports the current status first. A page that never reported a result still has
     * the web view's default PAY_FAILED, so the failure callback fires.
     */
    @Override public void onBackPressed() {
        reportPayResult();
        super.onBackPressed();
    }

    private void initIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, url and title stay null.
        if (bundle != null) {
            url = bundle.getString(URL_EXTRA);
            title = bundle.getString(TITLE_EXTRA);
        }
    }
    //    收到订单结果的EventBus事件后，finish页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void yinLianEvent(final PayResultEvent event) {
        // Type 1 closes the screen without calling reportPayResult; null events and other types
        // are ignored.
        if (event != null && event.type == 1) {
            finish();
        }
    }
    //    初始化WebView，并设置标题栏
    private void initWebView() {
        webView = (YiLianPayWebView) findViewById(R.id.yilianpay_webview);
        // JavaScript is needed for the result script that the web view injects after the result
        // page loads.
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, http resources inside an https page are blocked.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        titleBar.setTitle(title);
        titleBar.setLeftClickListener(new PayTitleListener(this));

    }

    /**
     * Does nothing if webView is null. Otherwise each status maps to one callback, with the same
     * fixed leading arguments and PayHandler's current pay info: PAY_FAILED goes to onPayFailed
     * with "fail", PAY_CANCELED to onPayCancel, PAY_ERROR to onPayError with "error", and
     * PAY_SUCCESS to onPaySuccess.
     */
    public void reportPayResult() {
        if (webView != null) {
            if(webView.getPayStatus()==YiLianPayWebView.PAY_FAILED){
                //支付失败
                PayHandler.getInstance().getPayCallback().onPayFailed(
                        15,
                        -1.0,
                        -1,
                        PayHandler.getInstance().getPayInfo(),
                        "fail");
            }else   if(webView.getPayStatus()==YiLianPayWebView.PAY_CANCELED){
                //支付取消
                PayHandler.getInstance().getPayCallback().onPayCancel(
                        15,
                        -1.0,
                        -1,
                        PayHandler.getInstance().getPayInfo());
            }else   if(webView.getPayStatus()==YiLianPayWebView.PAY_ERROR){
                //支付发生错误
                PayHandler.getInstance().getPayCallback().onPayError(
                        15,
                        -1.0,
                        -1,
                        PayHandler.getInstance().getPayInfo(),
                        "error");
            }else   if(webView.getPayStatus()==YiLianPayWebView.PAY_SUCCESS){
                //支付成功
                PayHandler.getInstance().getPayCallback().onPaySuccess(
                        15,
                        -1.0,
                        -1,
                        PayHandler.getInstance().getPayInfo());
            }else{
                // Any status outside the four constants is reported as a cancel.
                PayHandler.getInstance().getPayCallback().onPayCancel(
                        15,
                        -1.0,
                        -1,
                        PayHandler.getInstance().getPayInfo());
            }
            // Finishing here means a success reported from the web view closes the screen without
            // a back press.
            finish();
        }

    }

    private void loadPageUrl() {
        // A null or empty url leaves the web view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}

/*
 * Hosts a payment H5 page in a PayWebView and decides how the page is left. startPayWeb packs the
 * order details into Intent extras, and onCreate reads them, hands payType and orderParam to the
 * web view, loads the URL and registers for EventBus events. The web view sends the page's order
 * id back through setOrderId and calls tryFinishPay when the page reports success, and
 * tryFinishPay then reports to the PayManager callback and closes the screen. Back presses and the
 * title bar's back button also run tryFinishPay, and call PayHandler.onPayPageExit while the
 * payment has not finished.
 */
package com.renvefen.paylibrary.synthesizepay.yilianpay;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.renvefen.paylibrary.synthesizepay.R;
import com.renvefen.paylibrary.synthesizepay.controller.PayHandler;
import com.renvefen.paylibrary.synthesizepay.controller.PayManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braberio.renvefen.com.framework.event.YinLianPayEvent;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;

/**
 * 支付的Web页面
 *
 */
public class PayWebActivity extends RenveFenActivity {

    private PayHandler payHandler;
    private String url;
    private String title;
    /**
     * Copied into the web view in initWebView, where it picks the result-page path and which links
     * are blocked.
     */
    public int payType;
    public boolean isGift = false;
    private String orderId;
    private String orderParam;
    private int goodId;
    private static String EXTRA_URL = "intent_url";
    private static String EXTRA_TITLE = "initent_title";
    private static String EXTRA_PAY_TYPE = "intent_pay_type";
    private static String EXTRA_IS_GIFT = "pay_isgift";
    private static String EXTRA_GOOD_ID = "pay_goodID";
    private static String EXTRA_ORDER_ID = "pay_orderId";
    private static String EXTRA_H5_PAY_PARAM = "h5_pay_param";


    private PayWebView webView;

    private boolean payFinished = false;//支付成功之后退出时不再调用payHandler

    /**
     * Each argument travels as an Intent extra keyed by the EXTRA_ constants above, and
     * readIntentExtras must read back with the same keys.
     */
    public static void startPayWeb(Context context, String url, String title, int payType,
                                   String orderId, int goodId, boolean isGift,
                                   String orderParam) {
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PAY_TYPE, payType);
        intent.putExtra(EXTRA_IS_GIFT, isGift);
        intent.putExtra(EXTRA_GOOD_ID, goodId);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_H5_PAY_PARAM, orderParam);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_pay);
        payHandler = new PayHandler(this);
        // Order matters: extras are read before initWebView copies payType and orderParam into the
        // view, and the view is set up before loadPageUrl starts the first load, so the JS bridge
        // and the result-script matching already see the right values.
        readIntentExtras();
        initWebView();
        loadPageUrl();
        // yinLianEvent can be delivered only from here until the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeAllViews drops the progress bar child before destroy releases the WebView.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }





    @Override
    public void onBackPressed() {
        // super is never called, so the back key does not close the screen by itself. On success
        // tryFinishPay closes it, and otherwise the exit is left to payHandler.onPayPageExit.
        tryFinishPay();
        // tryFinishPay sets payFinished on success, so the exit handler is skipped after a
        // reported payment.
        if (!payFinished) {
            payHandler.onPayPageExit(goodId, orderId);
        }
    }







    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras every field keeps its default: url stays null, so loadPageUrl loads
        // nothing, and payType stays 0.
        if (extras != null) {
            url = extras.getString(EXTRA_URL);
            title = extras.getString(EXTRA_TITLE);
            payType = extras.getInt(EXTRA_PAY_TYPE);
            isGift = extras.getBoolean(EXTRA_IS_GIFT,false);
            // A missing order id or param becomes an empty string, so tryFinishPay's empty check
            // falls back to the PayManager order id.
            orderId = extras.getString(EXTRA_ORDER_ID,"");
            goodId = extras.getInt(EXTRA_GOOD_ID,0);
            orderParam = extras.getString(EXTRA_H5_PAY_PARAM, "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void yinLianEvent(YinLianPayEvent Event) {
        if (Event == null) {
            return;
        }
        // Only type 1 acts: it closes the page without calling the payment callback or payHandler.
        // Other types are ignored.
        switch (Event.type) {
            case 1:
                finish();
                break;
            default:
                break;

        }
    }

    private void initWebView() {
        webView = findViewById(R.id.yilianpay_webview);
        webView.setActivity(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        //修复漏洞
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //不允许混合内容
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setPayType(payType);
        webView.setOrderParam(orderParam);
        titleBar.setTitle(title);
        // The title bar's back button runs the same success check and exit call as onBackPressed.
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryFinishPay();
                if (!payFinished) {
                    payHandler.onPayPageExit(goodId , orderId);
                }
            }
        });
    }





    public void tryFinishPay(){
        if (webView != null) {

            // Failed, pending and closed states, and any other value except success, leave the
            // page open. The view starts as failed, so nothing closes until the page reports
            // success.
            if (webView.getPayStatus() == PayWebView.STATUS_FAILED
                    || webView.getPayStatus() == PayWebView.STATUS_PENDING
                    || webView.getPayStatus() == PayWebView.STATUS_CLOSED) {

            } else if (webView.getPayStatus() == PayWebView.STATUS_SUCCESS) {
                // The second and third arguments are fixed at -1.0 and -1. The order id sent by
                // the page through setOrderId is used first; if it is empty, for example "", the
                // id from PayManager.getInstance().getOrderId() is reported instead.
                PayManager.getInstance().getPayCallback().onPayResult(payType, -1.0, -1, !TextUtils.isEmpty(orderId) ? orderId : PayManager.getInstance().getOrderId());
                // Set before finish so that a later back press skips onPayPageExit.
                payFinished = true;
                finish();
            }
        }
    }

    private void loadPageUrl() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

    }

    /**
     * Called from the web view's JS bridge, on the WebView's background thread, when the page
     * sends its order id. It replaces the id read from the Intent.
     */
    public void setOrderId(String orderId){
        this.orderId = orderId;
    }
}

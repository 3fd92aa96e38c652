package com.renvefen.paylibrary.synthesizepay.yilianpay;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvefen.paylibrary.synthesizepay.R;

public class YiLianPayWebView extends WebView {
    //支付结果：成功、失败、取消、发生错误
    public static int PAY_SUCCESS = 1;
    /**
     * Compared against payStatus by YiLianPayWebActivity.reportPayResult.
     */
    public static int PAY_FAILED = 2;
    public static int PAY_CANCELED = 3;
    public static int PAY_ERROR = 4;
    //    支付结果页面的地址路径
    private static String ECO_PATH = "/lp-pay-msc/eco/";
    /**
     * Used for resources and for the cast in PayWebViewClient, which requires the view to sit in a
     * YiLianPayWebActivity.
     */
    private Context context;
    //    默认支付结果为失败
    private int payStatus = PAY_FAILED;
    private boolean initialized = false;
    //    进度条：
    private ProgressBar progressBar;

    public YiLianPayWebView(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    public YiLianPayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initViews();
    }

    public int getPayStatus() {
        return payStatus;
    }

    /**
     * Lets callers overwrite the status directly; shouldOverrideUrlLoading also writes payStatus.
     */
    public void setmPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    //    初始化进度条和WebView的客户端
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initViews() {
        TextView emptyInitView = new TextView(context);
        Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bar_bgstates);
        emptyInitView.setBackground(drawable);
        // The horizontal style makes setProgress draw a bar; the bar is added as a child of this
        // web view.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width, 5 px tall, placed at x 0, y 0 in the web view's own coordinates;
        // onScrollChanged moves it later.
        AbsoluteLayout.LayoutParams absParams = new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, 5, 0, 0);
        progressBar.setLayoutParams(absParams);
        Drawable drawable1 = context.getResources().getDrawable(R.drawable.progress_bar_bgstates);
        progressBar.setProgressDrawable(drawable1);
        this.addView(progressBar);

        this.setWebChromeClient(new YiLianPayWebView.ProgressChromeClient());
        this.setWebViewClient(new YiLianPayWebView.PayWebViewClient());
    }

    //    根据加载进度更新进度条
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any lower value first shows it again if it was hidden, so a
            // later page load brings it back. It then sets the percentage: for example, 40 fills
            // 40 percent of the default maximum of 100.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    //    也只是默认，没有做额外的回退
    @Override
    public boolean canGoBack() {
        return super.canGoBack();
    }

    //    让进度条随页面滚动保持在可见区域顶部
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Setting x and y to the new scroll offsets keeps the bar at the top-left of the visible
        // area; after scrolling down 300 px, y becomes 300.
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.x = l;
        layoutParams.y = t;
        progressBar.setLayoutParams(layoutParams);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                WebResourceRequest request) {
            // Defers to the framework, whose default calls the String overload below, where the
            // result scheme is handled.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url) && url.contains("appyilianpayresult://")) {
                // false is tested first, so a url containing both words counts as failed.
                if (url.contains(Boolean.FALSE.toString())) {
                    payStatus = PAY_FAILED;
                } else if (url.contains(Boolean.TRUE.toString())) {
                    // Success reports at once, which finishes the activity; failure only records
                    // the status until back is pressed.
                    payStatus = PAY_SUCCESS;
                    //上报支付结果
                    ((YiLianPayWebActivity) context).reportPayResult();
                }
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only pages under ECO_PATH get the script. The first loadUrl defines getylpayresult
            // and the second runs it, navigating to the result scheme. If the page has no element
            // with id result, the script stops with an error and the status stays as it was.
            if (!TextUtils.isEmpty(url) && url.contains(ECO_PATH)) {
                view.loadUrl("javascript:function getylpayresult(){var r=document"
                        + ".getElementById('result').value;"
                        + "window.location.href='" + "appyilianpayresult://" + "' + r;}");
                view.loadUrl("javascript:getylpayresult()");
            }
        }
    }

}

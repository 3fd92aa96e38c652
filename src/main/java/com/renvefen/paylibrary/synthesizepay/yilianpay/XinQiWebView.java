package com.renvefen.paylibrary.synthesizepay.yilianpay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

import braberio.renvefen.com.framework.utils.AppInfoUtils;

/**
 * 支付的WebView,加载支付的H5页面
 *
 */
public class XinQiWebView extends WebView {

    private Context context;
    /**
     * Stays 0 until setPayeType is called, so none of the type checks below match before then.
     */
    private int payType;

    public XinQiWebView(Context context) {
        super(context);
        this.context = context;
        initWebViewClient();
    }

    public XinQiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWebViewClient();
    }


    @Override
    public void loadUrl(String url) {
        if ((url.startsWith("alipays://") && AppInfoUtils.isAppInstalled(context, "com.eg.android.AlipayGphone"))
                || (url.startsWith("weixin://") && AppInfoUtils.isAppInstalled(context, "com.tencent.mm"))) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            super.loadUrl(url);
        }
    }

    public void setPayeType(int payeType) {
        this.payType = payeType;
    }


    private void initWebViewClient() {
        setWebViewClient(new XinQiWebViewClient());
    }

    public class XinQiWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Log.d("AAAABBCCC", "shouldOverrideUrlLoading: url: " + url);
            if ((url.startsWith("weixin://") && AppInfoUtils.isAppInstalled(context, "com.tencent.mm"))
                    || (payType == 48 &&  url.startsWith("intent://platformapi") &&AppInfoUtils.isAppInstalled(context, "com.eg.android.AlipayGphone"))) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // The parsed intent is limited to browsable targets, and its component and
                    // selector are cleared. Android then resolves it from its action, data and
                    // categories instead of any explicit target the URI named.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    context.startActivity(intent);
                    return true;
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
            boolean override;
            if ((url.startsWith("alipays://") && !AppInfoUtils.isAppInstalled(context, "com.eg.android.AlipayGphone"))
                    || (payType == 20 && url.startsWith("alipays://"))) {
                override = true;
            } else {
                override = super.shouldOverrideUrlLoading(view, url);
            }
            return override;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (payType == 46) {
                //重定向微信支付的跳转连接
                view.loadUrl("javascript:"
                        + "function getwxjumpurl(){"
                        + "var nav=document.getElementsByClassName(\"nr\");"
                        + "var wechaturl=nav[0].href;"
                        + "window.location.href=wechaturl;}");
                view.loadUrl("javascript:getwxjumpurl()");
            }
        }
    }
}

/*
 * Shows a course page in a GiftExCourseWebView, with a title-bar button that opens the exchange
 * records. start packs a page address and a code-image address into intent extras, and
 * readIntentExtras reads them back before the layout is set. initWebView configures the web view,
 * passes the code address to it if one was given, and loads the page if an address was given.
 */
package com.renvefen.gift.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.renvefen.gift.R;
import com.renvefen.gift.view.GiftExCourseWebView;

import com.renvefen.braberio.common.string.StringUtils;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;

/**
 * 类描述：封装WebView的Activity，直接用Intent方式判断跳转
 */
public class WxExchangeCourseActivity extends RenveFenActivity {
    private GiftExCourseWebView courseWebView;
    private String courseUrl; //课程网页地址
    private String wxCodeUrl; //微信二维码地址

    /**
     * The two extra keys here must match the ones read in readIntentExtras.
     */
    public static void start(Context context, String url,String wxCodeUrl) {
        Intent intent = new Intent(context, WxExchangeCourseActivity.class);
        intent.putExtra("WEBVIEW_URL", url);
        intent.putExtra("WEBVIEW_WX_CODE_URL",wxCodeUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initWebView, which reads courseUrl and wxCodeUrl.
        readIntentExtras();
        setContentView(R.layout.activity_wx_exchange_course);
        titleBar.setTitle(getString(R.string.gift_msg_wx_exchange_course));
        titleBar.setRightText(getResources().getString(R.string.gift_exchange_record));
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WxExchangeCourseActivity.this, ExchangeRecordActivity.class);
                startActivity(intent);
            }
        });
        setupTitleBar();
        initWebView();
    }

    private void initWebView() {
        courseWebView = (GiftExCourseWebView) findViewById(R.id.exchange_course_webView);
        // Software layer rendering is set only from API 11 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            courseWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        courseWebView.getSettings().setJavaScriptEnabled(true);
        courseWebView.getSettings().setSaveFormData(false);
        courseWebView.getSettings().setDomStorageEnabled(true);
        courseWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        courseWebView.getSettings().setBuiltInZoomControls(false);
        courseWebView.getSettings().setAppCacheEnabled(true);
        courseWebView.setDrawingCacheEnabled(true);
        // setMixedContentMode exists only from API 21 upward, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            courseWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // A null or empty code address skips this call. It is set before the page starts loading.
        if(!StringUtils.isEmpty(wxCodeUrl)){
            courseWebView.setGzhUrl(wxCodeUrl);
        }
        // With no page address the web view stays blank.
        if (!TextUtils.isEmpty(courseUrl)) {
            loadCourse(courseUrl);
        }
    }

    private void loadCourse(String url) {
        // Clears the back history before loading, so going back does not return to an earlier page
        // in this view.
        courseWebView.clearHistory();
        courseWebView.loadUrl(url);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // With no extras both fields stay null, so no page is loaded and no code address is set.
        if (intent == null || intent.getExtras() == null)
            return;
        courseUrl = intent.getStringExtra("WEBVIEW_URL");
        wxCodeUrl = intent.getStringExtra("WEBVIEW_WX_CODE_URL");
    }

}

/*
 * Opens the two H5 pay screens on the local server's checkout pages and drives each WebView as a
 * browser would, collecting the PayEvent codes posted on EventBus. loadPage checks the loaded URL,
 * fires onPageFinished, expects the client to call the page's getylpayresult() script, fetches the
 * page's result field over HTTP and feeds it back through the client's result scheme. Leaving the
 * YiLian page reports code 0 (failed). Leaving PayWebActivity reports code 2 after it asks the
 * server, and the order stays unpaid.
 */
package com.renvefen.paylibrary.synthesizepay.yilianpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import braberio.renvefen.com.framework.event.PayEvent;

/**
 * The other version's H5 pay pages, opened from their start helpers on the replacement server's
 * checkout page, which takes no payment: each reports the payment as its code maps it and nothing
 * is paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
public class PayPagesTest {

    /**
     * Filled by onPayEvent; JUnit builds a new test instance per test, so each test starts with an
     * empty list.
     */
    private final List<Integer> payEvents = new ArrayList<Integer>();

    /**
     * One server serves every test in the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
    }

    /**
     * Registered before each test so that PayEvents posted while a page is driven reach
     * onPayEvent.
     */
    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering keeps earlier test instances from receiving later tests' events.
     */
    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPayEvent(PayEvent event) {
        payEvents.add(event.code);
    }

    /** Loads the page as the browser does: the app's script reads the page's result field. */
    private static void loadPage(WebView web, String url, String resultScheme) throws Exception {
        // The activity must already have loaded the page URL before it is driven.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, url);
        // After onPageFinished the client has to ask the page for its result by loading this
        // script URL.
        assertEquals("javascript:getylpayresult()", shadowOf(web).getLastLoadedUrl());
        // The shadow WebView runs no script, so the same page is fetched over HTTP and its result
        // field is read directly.
        InputStream in = new URL(url).openStream();
        Matcher result = Pattern.compile("id=\"result\"[^>]*value=\"(\\w+)\"")
                .matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        in.close();
        // Fails when the page has no result field of that form.
        assertTrue(result.find());
        client.shouldOverrideUrlLoading(web, resultScheme + result.group(1));
    }

    @Test
    public void yilianPageReportsTheUnpaidCheckoutAsFailed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = StartLauncher.server().getHttpUrl() + "lp-pay-msc/eco/h5pay.html";
        YiLianPayWebActivity.start(app, url, "Bank card");
        YiLianPayWebActivity page = (YiLianPayWebActivity) StartLauncher.start(StartLauncher.nextStarted(1));
        assertTrue(StartLauncher.texts(page).contains("Bank card"));

        loadPage((WebView) page.findViewById(R.id.yilianpay_webview), url, "appyilianpayresult://");
        // Passing the result on does not report anything yet; the report comes when the page is
        // left.
        assertTrue(payEvents.isEmpty());
        // The title bar's left button leaves the page and triggers the report.
        page.titleBar.getLeftButtonView().performClick();

        assertEquals(1, payEvents.size());
        assertEquals(0, (int) payEvents.get(0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void checkoutLeftUnpaidAsksTheServerAndReportsCancelled() throws Exception {
        JSONObject order = new JSONObject();
        // Registers an unpaid order "H5-1" on the server's account; the page URL names it in its
        // query.
        order.put("outTradeNo", "H5-1");
        order.put("userId", "0");
        order.put("payType", "43");
        order.put("paid", false);
        StartLauncher.server().me.orders.add(order);
        Context app = RuntimeEnvironment.getApplication();
        String url = StartLauncher.server().getHttpUrl() + "lp-pay-msc/xq/h5pay.html?order=H5-1";
        PayWebActivity.startPayWeb(app, url, "WeChat", 43, "H5-1", 3, false, "{}");
        PayWebActivity page = (PayWebActivity) StartLauncher.start(StartLauncher.nextStarted(1));

        loadPage((WebView) page.findViewById(R.id.yilianpay_webview), url, "youshonyilianpayresult://");
        // Unlike the YiLian page, this one stays open after the result until the user leaves it.
        assertFalse(page.isFinishing());
        page.onBackPressed();
        // The back press asks the server about the order, so the test idles up to 50 steps and
        // stops at the first event.
        for (int i = 0; i < 50 && payEvents.isEmpty(); i++) {
            StartLauncher.idle(1);
        }

        assertEquals(1, payEvents.size());
        assertEquals(2, (int) payEvents.get(0));
        assertTrue(page.isFinishing());
        // The order object is the one the server holds, so it still being unpaid shows that the
        // checkout took no payment.
        assertFalse(order.getBooleanValue("paid"));
    }
}

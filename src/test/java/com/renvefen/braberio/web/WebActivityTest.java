/*
 * Opens WebActivity the way the program does, through its static loadUrl, then builds the activity
 * from the intent that call started. One test checks that the resolved VIP URL is loaded into the
 * ProgressWebView, lies on the test server's HTTP address and serves a page with the expected
 * title. The other checks that the web client hands a link to another host to an ACTION_VIEW
 * intent.
 */
package com.renvefen.braberio.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.UrlKeyResolver;
import com.renvefen.braberio.ui.widget.ProgressWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** The in-app browser opens the VIP page of the replacement server's H5 host. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
public class WebActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
    }

    /** The in-app browser as the program opens it for url. */
    private static WebActivity open(String url) {
        WebActivity.loadUrl(RuntimeEnvironment.getApplication(), url);
        // loadUrl is given the application as its context, so the started intent is read from the
        // application's shadow rather than an activity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WebActivity.class, started).setup().get();
    }

    @Test
    public void loadsTheVipPageFromTheServer() throws Exception {
        String url = UrlKeyResolver.getInstance().resolve(ApiParamNames.vipPayWebUrl);
        WebActivity screen = open(url);
        StartLauncher.idle(1);

        ProgressWebView web = (ProgressWebView) screen.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The resolved URL must begin with the server's HTTP address, so the direct fetch below
        // reaches the same server.
        assertTrue(url.startsWith(StartLauncher.server().getHttpUrl()));
        InputStream in = new URL(url).openStream();
        // With the \A delimiter, Scanner returns the whole stream as a single token.
        String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        assertTrue(page, page.contains("<title>VIP membership</title>"));
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() throws Exception {
        String url = UrlKeyResolver.getInstance().resolve(ApiParamNames.vipPayWebUrl);
        WebActivity screen = open(url);
        ProgressWebView web = (ProgressWebView) screen.findViewById(R.id.webview);

        // A true result from shouldOverrideUrlLoading means the web view does not navigate itself.
        // That is why the last loaded URL is still the VIP page afterwards.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/page"));
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://elsewhere.example/page", browser.getDataString());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}

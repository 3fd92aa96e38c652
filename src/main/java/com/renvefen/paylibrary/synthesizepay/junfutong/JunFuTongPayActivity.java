/*
 * Hosts a web checkout page for an order and queries the outcome when the user comes back. start
 * packs the URL, good id, order id, gift flag and pay type into the intent. onCreate reads them
 * back and, by pay type, builds one of two web views to load the URL. Each resume after the first
 * asks PayHelper for the result of the stored good and order ids, and onDestroy dismisses the
 * loading dialog and destroys whichever view was built.
 */
package com.renvefen.paylibrary.synthesizepay.junfutong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.velvolio.pay.view.WapPayLauncher;
import com.renvefen.paylibrary.synthesizepay.R;
import com.renvefen.paylibrary.synthesizepay.manager.PayHelper;
import com.renvefen.paylibrary.synthesizepay.yilianpay.XinQiWebView;

import com.renvefen.braberio.common.string.StringUtils;
import braberio.renvefen.com.framework.view.loading.LoadingDialog;

public class JunFuTongPayActivity extends Activity {

	/**
	 * Extra keys shared by start and readIntentExtras; both must use the same names.
	 */
	private static String EXTRA_URL = "pay_junfutong_url";
	private static String EXTRA_GOOD_ID = "pay_junfutong_goodID";
	private static String EXTRA_ORDER_ID = "pay_junfutong_orderId";
	private static String EXTRA_IS_GIFT = "pay_junfutong_is_gift";
	private static String EXTRA_PAY_TYPE = "pay_junfutong_pay_type";

	private String url;
	private int goodId;
	private String orderId;
	public int payType;
	private XinQiWebView payWebView;
	private PayHelper payHelper;
	/**
	 * False until the first onResume ends, so the opening resume does not trigger a result query.
	 */
	private boolean hasResumed = false;
	public boolean isGift = false;
	private WapPayLauncher simpleWebView;

	public static void start(Context context, String url, int goodId, String orderId, boolean isGift, int payType) {
		Intent starter = new Intent(context, JunFuTongPayActivity.class);
		starter.putExtra(EXTRA_URL, url);
		starter.putExtra(EXTRA_ORDER_ID, orderId);
		starter.putExtra(EXTRA_GOOD_ID, goodId);
		starter.putExtra(EXTRA_IS_GIFT, isGift);
		starter.putExtra(EXTRA_PAY_TYPE, payType);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_junfutong_pay);
		readIntentExtras();
		setupPayView();
	}

	private void readIntentExtras() {
		if (getIntent() != null) {
			url = getIntent().getStringExtra(EXTRA_URL);
			goodId = getIntent().getIntExtra(EXTRA_GOOD_ID, 0);
			orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
			isGift = getIntent().getBooleanExtra(EXTRA_IS_GIFT, false);
			// A missing pay type defaults to 42, which selects WapPayLauncher in setupPayView.
			payType = getIntent().getIntExtra(EXTRA_PAY_TYPE, 42);
		}
	}

	private void setupPayView() {
		payHelper = new PayHelper(this);
		// 43/45/46/47/48/52/53/54 走 XinQiWebView，42 走 WapPayLauncher
		switch (payType) {
			case 43:
			case 46:
			case 47:
			case 48:
			case 45:
			case 52:
			case 53:
			case 54:
				loadPayWebView();
				break;
			case 42:
				loadWebPage();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		LoadingDialog.show(this);
		// Example: at launch onResume sees false and skips the query. After the user leaves for
		// the payment page and returns, it sees true and queries goodId and orderId. The loading
		// dialog is shown on every resume.
		if (hasResumed) {
			payHelper.queryPayResult(goodId, orderId);
		}
		hasResumed = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LoadingDialog.dismiss();
		releaseWebViews();
	}

	private void loadWebPage() {
		simpleWebView = new WapPayLauncher(this);
		if (!StringUtils.isEmpty(url)) {
			simpleWebView.loadUrl(url);
		}
	}

	private void loadPayWebView() {
		payWebView = new XinQiWebView(this);
		payWebView.setPayeType(payType);
		WebSettings setting = payWebView.getSettings();
		setting.setJavaScriptEnabled(true);
		// Unbinds these three JavaScript interface names from the view before any page loads.
		payWebView.removeJavascriptInterface("searchBoxJavaBridge_");
		payWebView.removeJavascriptInterface("accessibility");
		payWebView.removeJavascriptInterface("accessibilityTraversal");
		// Mixed-content mode exists only from API 21; there, HTTP resources on an HTTPS page are
		// blocked.
		if (Build.VERSION.SDK_INT >= 21) {
			payWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		if (!TextUtils.isEmpty(url)) {
			payWebView.loadUrl(url);
		}
	}

	private void releaseWebViews() {
		// At most one of the two views is built per launch, so each is null-checked before
		// teardown.
		if (payWebView != null) {
			payWebView.removeAllViews();
			payWebView.destroy();
		}
		if (simpleWebView != null) {
			simpleWebView.removeAllViews();
			simpleWebView.destroy();
		}
	}
}

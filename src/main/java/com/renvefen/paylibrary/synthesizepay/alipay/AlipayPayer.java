/*
 * Builds an order request, signs it with RSA and hands it to a background AlipayPayTask, whose
 * result comes back through PayResultHandler. The order is a chain of key="value" pairs joined by
 * &, and the URL-encoded signature and the sign type are appended last.
 */
package com.renvefen.paylibrary.synthesizepay.alipay;

import android.content.Context;
import android.os.Handler;

import com.renvefen.common.text.StringUtil;
import com.renvefen.paylibrary.synthesizepay.entity.ALIOrderInfo;

import java.net.URLEncoder;

/**
 * 支付宝支付
 */
public class AlipayPayer {
	Context context;
	Handler handler;

	public AlipayPayer(Context context) {
		this.context = context;
		// Handler's no-argument constructor binds to the current thread's Looper, so this object
		// must be created on a thread that has one. Payment results are then handled on that
		// thread.
		handler = new PayResultHandler(this);
	}
	
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

	public String sign(String content, String privateKey) {
		return RsaSigner.sign(content, privateKey);
	}

	/**
	 * Fields are added in a fixed order, each value quoted. bodyFor fills both subject and body,
	 * and the last five fields are constants.
	 */
	public String buildOrderParam(String bodyFor , String subjectName, String totalAmount, String outTradeNo, String partner, String seller, String notify_url) {
		String orderSpec = null;
		try {
			orderSpec = "partner=" + "\"" + partner + "\"";
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			orderSpec += "&seller_id=" + "\"" + seller + "\"";
		} catch (Exception e) {
			e.printStackTrace();
		}
		orderSpec += "&out_trade_no=" + "\"" + outTradeNo + "\"";

		orderSpec += "&subject=" + "\"" + bodyFor + "\"";


		if (StringUtil.isBlank(subjectName)){

		}
		orderSpec += "&body=" + "\"" +bodyFor + "\"";

		orderSpec += "&total_fee=" + "\"" + totalAmount + "\"";

		orderSpec += "&notify_url=" + "\"" + notify_url + "\"";

		orderSpec += "&service=" + "\"mobile.securitypay.pay\"";
		orderSpec += "&payment_type=" + "\"1\"";
		orderSpec += "&_input_charset=" + "\"utf-8\"";
		orderSpec += "&it_b_pay=" + "\"30m\"";
		orderSpec += "&return_url=" + "\"m.alipay.com\"";
		return orderSpec;
	}

	public void pay(ALIOrderInfo info) {
		String orderInfo = buildOrderParam(info.getSubject(), info.getDetailCodeName(),info.getTotal_fee(), info.getOutTradeNo(),info.getPartner(), info.getSeller_email(), info.getNotify_url());
		// RsaSigner catches its own errors, so sign returns null when signing fails.
		String sign = sign(orderInfo, info.getPrivate_key());
		try {
			// URL-encoding turns the Base64 characters '+', '/' and '=' into percent escapes and
			// turns any space into '+'.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		final String payInfo = orderInfo + "&sign=" + "\"" + sign + "\"" + "&" + getSignType();
		System.out.print(payInfo);
		AlipayPayTask payTask = new AlipayPayTask(this,payInfo);
		// Returns at once, and the outcome arrives later through handler.
		new Thread(payTask).start();
	}
}

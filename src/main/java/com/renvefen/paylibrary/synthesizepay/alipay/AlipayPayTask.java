/*
 * Submits a signed order string through the SDK's PayTask and posts the raw result string back to
 * the payer's handler as message 1.
 */
package com.renvefen.paylibrary.synthesizepay.alipay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {
	final String orderString;
	final AlipayPayer payer;
	AlipayPayTask(AlipayPayer payer,String orderString) {
		this.payer = payer;
		this.orderString = orderString;
	}

	/**
	 * Runs on its own thread because pay blocks until the payment flow returns a result.
	 * payer.context must be an Activity for the cast to succeed.
	 */
	@Override
	public void run() {
		// 构造支付宝SDK任务对象
		PayTask alipay = new PayTask((Activity) payer.context);
		// 调用支付接口
		String result = alipay.pay(orderString);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		payer.handler.sendMessage(msg);
	}
}

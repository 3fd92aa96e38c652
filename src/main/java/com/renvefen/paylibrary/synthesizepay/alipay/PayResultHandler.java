/*
 * Turns the payment SDK's result message into a 1/0/2 flag and passes it straight to
 * PayController's handler.
 */
package com.renvefen.paylibrary.synthesizepay.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.renvefen.paylibrary.synthesizepay.sign.PayController;

class PayResultHandler extends Handler {
	final AlipayPayer payer;

	PayResultHandler(AlipayPayer payer) {
		this.payer = payer;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj is the result string posted by AlipayPayTask, and PayResult reads its status
		// from it.
		PayResult payResult = new PayResult((String) msg.obj);
		// 1 成功，0 失败，2 取消
		Message msgFlag = new Message();
		switch (msg.what) {
			case 1:
				// 支付宝返回此次支付结果及加签
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					// Of the listed statuses only "9000" gives 1 and "6001" gives 2. Every other
					// status, listed or not, gives 0.
					msgFlag.what = 1;
				} else if (TextUtils.equals(resultStatus, "8000")) {
					msgFlag.what = 0;
				} else if (TextUtils.equals(resultStatus, "4000")) {
					msgFlag.what = 0;
				} else if (TextUtils.equals(resultStatus, "6001")) {
					msgFlag.what = 2;
				} else if (TextUtils.equals(resultStatus, "6002")) {
					msgFlag.what = 0;
				} else {
					// 其它错误
					msgFlag.what = 0;
				}
				break;
			case 2:
				msgFlag.what = 0;
				break;
			// Any other message code leaves what at its default of 0, so it also reports failure.
			default:
				break;
		}
		// handleMessage is called directly rather than posted, so PayController's handler runs
		// right away on this handler's thread.
		PayController.getInstance().handler.handleMessage(msgFlag);
	}
}

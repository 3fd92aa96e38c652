/*
 * Reads the Alipay SDK's raw answer once, in the constructor, and keeps only its resultStatus; the
 * other parts are skipped, and a null or empty answer leaves it null.
 */
package com.renvefen.paylibrary.synthesizepay.alipay;

import android.text.TextUtils;

/**
 * The answer of the Alipay SDK: resultStatus={..};result={..};memo={..}.
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus={")) {
				// The value is the text between the opening brace and the part's last closing
				// brace, e.g. resultStatus={x} gives x.
				resultStatus = part.substring("resultStatus={".length(), part.lastIndexOf("}"));
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}

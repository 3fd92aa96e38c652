/*
 * Response handler that turns the body bytes into text and, for a 200 response with a non-empty
 * body, optionally decrypts it, renames JSON keys through JsonUtils and reserializes it before
 * calling the abstract onResultSuccess. Other statuses and empty bodies are passed on unchanged.
 */
package com.renvefen.common.http;

import android.text.TextUtils;

import com.logging.config.DebugLog;
import com.google.gson.JsonElement;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renvefen.common.crypto.StringCipher;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.http.AsyncBean;

import org.apache.http.Header;

public abstract class ResultCallback extends AsyncHttpResponseHandler {

	private AsyncBean mAsyncBean;

	/**
	 * Decryption is on unless the two-argument constructor turns it off.
	 */
	private boolean mDecryption = true;

	public ResultCallback() {
	}

	public ResultCallback(boolean decryption, String tag) {
		this.mDecryption = decryption;
		setTag(tag);
	}

	public abstract void onResultSuccess(int stateCode, Header[] headers,
								  String date);

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

		// 响应成功了，进行json转换
		String date = responseBody == null ? null : new String(responseBody);
		// 如果需要解密，先进行转换
		if (statusCode == 200 && date != null && !TextUtils.isEmpty(date)) {
			if (mDecryption) {
				date = StringCipher.getInstance().decrypt(date);
			}

			// If decryption yields null, subclasses receive null with the original status code.
			if (date == null) {
				onResultSuccess(statusCode, headers, date);
				return;
			}

			JsonElement json = GsonHolder.getJsonParser().parse(date);
			json = JsonUtils.replaceKey(json);
			date = GsonHolder.getGson().toJson(json);
			DebugLog.log(date + "---tag---" + getTag());
		}
		onResultSuccess(statusCode, headers, date);

	}

}

/*
 * Keeps process-wide static settings, a base set of HTTP request parameters and a user id prefix.
 * They are set through init or the static setters and read statically by other code. getInstance
 * lazily creates one shared instance without synchronization.
 */
package com.renvefen.im.chat.im;

import com.loopj.android.http.RequestParams;
import com.renvefen.im.chat.event.ConnectionListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class YSClient {
	private static RequestParams mRequestParams;

	private static YSClient mYSClient = null;
	private ConnectionListener mConnectionListener;

	private static String userIdprefix = "";

	public static YSClient getInstance() {
		if (mYSClient == null) {
			mYSClient = new YSClient();
		}
		return mYSClient;
	}
	

	public static String getUserIdprefix() {
		return userIdprefix;
	}

	/**
	 * Each caller gets its own copy, since callers add their own fields before they send it.
	 */
	public static RequestParams getmRequestParams() {
		// Returns null until init or setmRequestParams has supplied parameters.
		if (mRequestParams == null) {
			return null;
		}
		try {
			// The copy is made by serializing to bytes and reading them back, so a caller's
			// additions never reach the stored base. This needs the stored params to be
			// serializable, and any failure is rethrown unchecked.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(mRequestParams);
			out.flush();
			return (RequestParams) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}


	public static void setUserIdprefix(String userIdprefix) {
		YSClient.userIdprefix = userIdprefix;
	}

	public static void setmRequestParams(RequestParams mRequestParams) {
		YSClient.mRequestParams = mRequestParams;
	}

	/**
	 * An instance method, but it only updates static fields that every caller shares.
	 */
	public void init(RequestParams mRequestParams, String userIdprefix) {
		setmRequestParams(mRequestParams);
		setUserIdprefix(userIdprefix);
	}
}

package com.renvefen.im.chat.im;

import com.loopj.android.http.RequestParams;
import com.renvefen.im.chat.event.ConnectionListener;

/**
 * Request params and user id prefix live in static fields, so init on any instance changes them
 * for every caller.
 */
public class YSClient {
	private static RequestParams mRequestParams;

	private static YSClient mYSClient = null;
	private ConnectionListener mConnectionListener;

	/**
	 * Empty until init is called.
	 */
	private static String userIdprefix = "";

	/**
	 * Lazy singleton without synchronization, so two threads can each create an instance.
	 */
	public static YSClient getInstance() {
		if (mYSClient == null) {
			mYSClient = new YSClient();
		}
		return mYSClient;
	}
	

	public static String getUserIdprefix() {
		return userIdprefix;
	}

	public static RequestParams getmRequestParams() {
		return mRequestParams;
	}


	public static void setUserIdprefix(String userIdprefix) {
		YSClient.userIdprefix = userIdprefix;
	}

	public static void setmRequestParams(RequestParams mRequestParams) {
		YSClient.mRequestParams = mRequestParams;
	}

	public void init(RequestParams mRequestParams, String userIdprefix) {
		setmRequestParams(mRequestParams);
		setUserIdprefix(userIdprefix);
	}
}

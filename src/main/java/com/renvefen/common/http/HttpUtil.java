/*
 * Wraps one shared AsyncHttpClient, configured once in a static block, and turns an AsyncBean into
 * a GET, POST or PUT call. request picks the verb from the bean's method code, passing its URL,
 * header string and params with the caller's response handler. Calls return at once, and the
 * client delivers results to the handler.
 */
package com.renvefen.common.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renvefen.entity.http.AsyncBean;

public class HttpUtil {

	private static HttpUtil mHttpUtil;

	private static AsyncHttpClient client = null;

	private static final String TAG = "AsyncHttpUtilClient";

	/* 创建httpclient 实例 */
	static {
		client = new AsyncHttpClient();
		// All three timeouts are 60 * 1000 = 60000 ms, and at most 1000 connections are allowed.
		client.setConnectTimeout(60 * 1000);
		client.setResponseTimeout(60 * 1000);
		client.setTimeout(60 * 1000);
		client.setMaxConnections(1000);
		client.setLoggingEnabled(false);
	}

	public static HttpUtil getInstance() {
		// Created lazily; the second check inside the lock stops two threads from both
		// constructing an instance.
		if (mHttpUtil == null) {
			synchronized (HttpUtil.class) {
				if (mHttpUtil == null) {
					mHttpUtil = new HttpUtil();
				}
			}
		}
		return mHttpUtil;
	}

	/**
	 * 异步Get请求
	 *
	 * @param url
	 * @param token
	 * @param params
	 */
	public void doGet(String url, String token, RequestParams params,
					  AsyncHttpResponseHandler asyncHttpResponseHandler) {
		client.get(url, params, asyncHttpResponseHandler);
	}

	/**
	 * 异步Post请求
	 *
	 * @param url
	 * @param token
	 * @param params
	 */
	public void doPost(String url, String token, RequestParams params,
					   AsyncHttpResponseHandler asyncHttpResponseHandler) {
		// With null params, the no-params overload sends a POST without a body.
		if (params != null) {
			client.post(url, params, asyncHttpResponseHandler);
		} else {
			client.post(url, asyncHttpResponseHandler);
		}
	}

	/**
	 * 异步Put请求
	 *
	 * @param url
	 * @param token
	 * @param params
	 */
	public void doPut(String url, String token, RequestParams params,
					  AsyncHttpResponseHandler asyncHttpResponseHandler) {

		client.put(url, params, asyncHttpResponseHandler);
	}

	public void request(AsyncBean asyncBean,
						AsyncHttpResponseHandler asyncHttpResponseHandler) {

		// Codes 1 and 4 both send GET, 2 sends POST and 3 sends PUT. Any other code sends nothing,
		// so the handler is never called.
		switch (asyncBean.getMethod()) {
			case 1:
				doGet(asyncBean.getUrl(),
						asyncBean.getHeaderValueString(),
						asyncBean.getParams(), asyncHttpResponseHandler);
				break;
			case 2:
				doPost(asyncBean.getUrl(),
						asyncBean.getHeaderValueString(),
						asyncBean.getParams(), asyncHttpResponseHandler);
				break;
			case 3:
				doPut(asyncBean.getUrl(),
						asyncBean.getHeaderValueString(),
						asyncBean.getParams(), asyncHttpResponseHandler);
				break;
			case 4:
				doGet(asyncBean.getUrl(),
						asyncBean.getHeaderValueString(),
						asyncBean.getParams(), asyncHttpResponseHandler);
				break;
		}
	}
}

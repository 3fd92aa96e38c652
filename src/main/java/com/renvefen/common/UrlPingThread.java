/*
 * Thread started by resolveUrlAsync that checks one URL and calls back on this thread: onResult
 * with the URL if it answers, onResult(null) if the ping throws, or onNoNetwork when offline.
 */
package com.renvefen.common;

import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.common.http.networke.NetWorkUtils;

final class UrlPingThread extends Thread {
	final String url;
	final UrlCallback callback;

	UrlPingThread(final String url, UrlCallback uc) {
		this.url = url;
		this.callback = uc;
	}

	public void run() {
		if (NetWorkUtils.isConnectNet(InstanceUtilApplication.mContext)) {
			try {
				if (null != UrlSelector.pingUrl(url) && null != this.callback) {
					this.callback.onResult(this.url);
				}
			} catch (Exception e) {
				if (null != this.callback) {
					this.callback.onResult(null);
				}
				e.printStackTrace();
			}
		} else {
			if (null != this.callback) {
				this.callback.onNoNetwork();
			}
		}
	}
}

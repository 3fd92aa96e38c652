/*
 * Runs on a background thread from pickReachableUrlAsync. When offline it calls onNoNetwork; when
 * online it pings the URLs in order and reports the first that answers through onResult, then
 * stops.
 */
package com.renvefen.common;

import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.common.http.networke.NetWorkUtils;

import java.util.List;

final class UrlPingTask implements Runnable {
	final List<String> urls;
	final UrlCallback callback;
	UrlPingTask(List<String> urls, UrlCallback callback) {
		this.urls = urls;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (NetWorkUtils.isConnectNet(InstanceUtilApplication.mContext)) {
			for (int i = 0; i < urls.size(); i++) {
				try {
					if (null != UrlSelector.pingUrl(urls.get(i))) {
						if (null != this.callback) {
							this.callback.onResult(urls.get(i));
						}
						break;
					}
				} catch (Exception e) {
					// A failing URL reports null but the loop continues, so a later success can
					// still report its own URL.
					if (null != this.callback) {
						this.callback.onResult(null);
					}
					e.printStackTrace();
				}
			}
		} else if (null != this.callback) {
			this.callback.onNoNetwork();
		}
	}
}

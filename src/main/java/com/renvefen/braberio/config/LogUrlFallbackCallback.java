/*
 * Ends the log-url fallback: a non-null result becomes the owning UrlConfig's logUrl; null or no
 * network changes nothing.
 */
package com.renvefen.braberio.config;

import com.renvefen.common.UrlCallback;

class LogUrlFallbackCallback implements UrlCallback {
	final LogUrlCallback outer;

	LogUrlFallbackCallback(LogUrlCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onResult(String url) {
		if (url != null)
			outer.outer.logUrl = url;
	}

	@Override
	public void onNoNetwork() {
	}
}

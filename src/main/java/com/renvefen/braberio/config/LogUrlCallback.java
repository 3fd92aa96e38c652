/*
 * Applies UrlConfig's log-url resolution: a non-null result replaces logUrl, and a null one
 * retries once through LogUrlFallbackCallback; the value getLogUrl saved to UserPrefs is not
 * updated here.
 */
package com.renvefen.braberio.config;

import com.renvefen.common.UrlCallback;
import com.renvefen.common.UrlSelector;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

/**
 * Callback for LOG URL resolution.
 */
class LogUrlCallback implements UrlCallback {
	final UrlConfig outer;

	LogUrlCallback(UrlConfig outer) {
		this.outer = outer;
	}

	@Override
	public void onResult(String url) {
		if (url != null) {
			outer.logUrl = url;
		} else {
			String fallbackKey = LoginUserInfo.getUrl("");
			UrlSelector.resolveUrlAsync(fallbackKey, new LogUrlFallbackCallback(this));
		}
	}

	/**
	 * No network leaves logUrl as it was.
	 */
	@Override
	public void onNoNetwork() {
	}
}

/*
 * Applies UrlConfig's h5-url resolution: a non-null result replaces h5Url, and a null result
 * starts one more resolution, from a key LoginUserInfo gives, handled by H5UrlFallbackCallback.
 */
package com.renvefen.braberio.config;

import com.renvefen.common.UrlCallback;
import com.renvefen.common.UrlSelector;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

/**
 * Callback for H5 URL resolution.
 */
class H5UrlCallback implements UrlCallback {
	final UrlConfig outer;

	H5UrlCallback(UrlConfig outer) {
		this.outer = outer;
	}

	@Override
	public void onResult(String url) {
		if (url != null) {
			outer.h5Url = url;
		} else {
			String fallbackKey = LoginUserInfo.getUrl("");
			UrlSelector.resolveUrlAsync(fallbackKey, new H5UrlFallbackCallback(this));
		}
	}

	/**
	 * No network leaves h5Url at its previous value.
	 */
	@Override
	public void onNoNetwork() {
	}
}

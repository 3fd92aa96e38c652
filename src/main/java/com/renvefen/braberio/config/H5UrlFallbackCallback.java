/*
 * Ends the h5-url fallback: a non-null result becomes the owning UrlConfig's h5Url; null or no
 * network changes nothing.
 */
package com.renvefen.braberio.config;

import com.renvefen.common.UrlCallback;

class H5UrlFallbackCallback implements UrlCallback {
	final H5UrlCallback outer;

	H5UrlFallbackCallback(H5UrlCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onResult(String url) {
		if (url != null)
			outer.outer.h5Url = url;
	}

	@Override
	public void onNoNetwork() {
	}
}

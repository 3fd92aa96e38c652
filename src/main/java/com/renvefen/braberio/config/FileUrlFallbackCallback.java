/*
 * Ends the file-url fallback: a non-null result becomes the owning UrlConfig's fileUrl; null or no
 * network changes nothing.
 */
package com.renvefen.braberio.config;

import com.renvefen.common.UrlCallback;

class FileUrlFallbackCallback implements UrlCallback {
	final FileUrlCallback outer;

	FileUrlFallbackCallback(FileUrlCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onResult(String url) {
		if (url != null)
			outer.outer.fileUrl = url;
	}

	@Override
	public void onNoNetwork() {
	}
}

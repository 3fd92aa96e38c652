/*
 * Applies UrlConfig's file-url resolution: a non-null result replaces fileUrl, and a null result
 * starts one more resolution, from a key LoginUserInfo gives, handled by FileUrlFallbackCallback.
 */
package com.renvefen.braberio.config;

import com.renvefen.common.UrlCallback;
import com.renvefen.common.UrlSelector;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

/**
 * Callback for FILE URL resolution.
 */
class FileUrlCallback implements UrlCallback {
	final UrlConfig outer;

	FileUrlCallback(UrlConfig outer) {
		this.outer = outer;
	}

	@Override
	public void onResult(String url) {
		if (url != null) {
			outer.fileUrl = url;
		} else {
			String fallbackKey = LoginUserInfo.getUrl("");
			UrlSelector.resolveUrlAsync(fallbackKey, new FileUrlFallbackCallback(this));
		}
	}

	/**
	 * No network leaves fileUrl at its previous value.
	 */
	@Override
	public void onNoNetwork() {
	}
}

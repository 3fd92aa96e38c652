/*
 * Applies UrlConfig's upgrade-url resolution: a non-null result replaces upgradeUrl, and a null
 * one retries once from the url_lp_upgrade_msc key through UpgradeUrlFallbackCallback.
 */
package com.renvefen.braberio.config;

import com.renvefen.common.UrlCallback;
import com.renvefen.common.UrlSelector;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

/**
 * Callback for UPGRADE URL resolution.
 */
class UpgradeUrlCallback implements UrlCallback {
	final UrlConfig outer;

	UpgradeUrlCallback(UrlConfig outer) {
		this.outer = outer;
	}

	@Override
	public void onResult(String url) {
		if (url != null) {
			outer.upgradeUrl = url;
		} else {
			String fallbackKey = LoginUserInfo.getUrl("url_lp_upgrade_msc");
			UrlSelector.resolveUrlAsync(fallbackKey, new UpgradeUrlFallbackCallback(this));
		}
	}

	/**
	 * No network leaves upgradeUrl as it was.
	 */
	@Override
	public void onNoNetwork() {
	}
}

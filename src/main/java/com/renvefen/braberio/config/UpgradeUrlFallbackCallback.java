/*
 * Ends the upgrade-url fallback: a non-null result becomes the owning UrlConfig's upgradeUrl; null
 * or no network changes nothing.
 */
package com.renvefen.braberio.config;

import com.renvefen.common.UrlCallback;

class UpgradeUrlFallbackCallback implements UrlCallback {
	final UpgradeUrlCallback outer;

	UpgradeUrlFallbackCallback(UpgradeUrlCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onResult(String url) {
		if (url != null)
			outer.outer.upgradeUrl = url;
	}

	@Override
	public void onNoNetwork() {
	}
}

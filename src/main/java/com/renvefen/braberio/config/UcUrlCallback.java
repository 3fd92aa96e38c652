/*
 * Applies UrlConfig's uc-url resolution: a non-null result replaces ucUrl, a null one retries from
 * the url_lp_author_msc key through UcUrlFallbackCallback, and subscribers are told through a
 * UrlEntity posted on EventBus.
 */
package com.renvefen.braberio.config;

import com.renvefen.common.UrlCallback;
import com.renvefen.common.UrlSelector;
import com.renvefen.braberio.app.entity.UrlEntity;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

import de.greenrobot.event.EventBus;

/**
 * Callback for UC URL resolution.
 */
class UcUrlCallback implements UrlCallback {
	final UrlConfig outer;

	UcUrlCallback(UrlConfig outer) {
		this.outer = outer;
	}

	@Override
	public void onResult(String url) {
		if (url != null) {
			outer.ucUrl = url;

			++outer.ucLoadCount;
			// Only the first success across both callbacks posts, because they share ucLoadCount.
			if (outer.ucLoadCount == 1) {
				UrlEntity urlEntity = new UrlEntity();
				urlEntity.intentType = 0;
				EventBus.getDefault().post(urlEntity);
			}
		} else {
			String fallbackKey = LoginUserInfo.getUrl("url_lp_author_msc");
			UrlSelector.resolveUrlAsync(fallbackKey, new UcUrlFallbackCallback(this));
		}
	}

	/**
	 * Posts the same event with ucUrl unchanged, and each such call posts again.
	 */
	@Override
	public void onNoNetwork() {
		UrlEntity urlEntity = new UrlEntity();
		urlEntity.intentType = 0;
		EventBus.getDefault().post(urlEntity);
	}
}

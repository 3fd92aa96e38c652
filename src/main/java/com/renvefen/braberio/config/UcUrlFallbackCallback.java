/*
 * Ends the uc-url fallback: a non-null result sets ucUrl and bumps the shared ucLoadCount, posting
 * the intentType 0 UrlEntity only when the count reaches 1; null changes nothing.
 */
package com.renvefen.braberio.config;

import com.renvefen.common.UrlCallback;
import com.renvefen.braberio.app.entity.UrlEntity;

import de.greenrobot.event.EventBus;

class UcUrlFallbackCallback implements UrlCallback {
	final UcUrlCallback outer;

	UcUrlFallbackCallback(UcUrlCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onResult(String url) {
		if (url != null) {
			outer.outer.ucUrl = url;

			++outer.outer.ucLoadCount;
			if (outer.outer.ucLoadCount == 1) {
				UrlEntity urlEntity = new UrlEntity();
				urlEntity.intentType = 0;
				EventBus.getDefault().post(urlEntity);
			}
		}
	}

	/**
	 * No network posts regardless of ucLoadCount.
	 */
	@Override
	public void onNoNetwork() {
		UrlEntity urlEntity = new UrlEntity();
		urlEntity.intentType = 0;
		EventBus.getDefault().post(urlEntity);
	}
}

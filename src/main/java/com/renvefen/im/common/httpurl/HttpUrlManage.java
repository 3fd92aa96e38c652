/*
 * Resolves an endpoint name to its address through one shared instance.
 */
package com.renvefen.im.common.httpurl;

import java.util.Map;

public class HttpUrlManage {
	
	private static HttpUrlManage mHttpUrlManage;
	private HttpUrl mHttpUrl;
	
	public static HttpUrlManage getInstance() {
		if (mHttpUrlManage == null) {
			mHttpUrlManage = new HttpUrlManage();
		}
		return mHttpUrlManage;
	}
	
	private Map<String, String> getHttpUrls() {
		if (mHttpUrl == null) {
			mHttpUrl = new HttpUrl();
		}
		// The map is rebuilt on every lookup, so a base URL stored after login is picked up. An
		// unknown key yields null.
		return mHttpUrl.initUrlMap();
	}
	
	public String getUrlByName(String key) {
		return getHttpUrls().get(key);
	}

}

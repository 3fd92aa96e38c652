package com.renvefen.common;

/**
 * Callbacks run on the background ping thread. onResult may receive null when a ping throws.
 */
public interface UrlCallback {
	/**
	 * 域名选择结束后的回调.
	 * @param url
	 */
	void onResult(String url);
  
    void onNoNetwork();
}

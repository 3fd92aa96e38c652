/*
 * Receives the outcome of a login reply: success, or code and message.
 */
package com.talratia.im.client.listener;

public interface ImLoginListener {

	/**
	 * 登录成功
	 */
	public void onSuccess();

	/**
	 * 登录出错
	 */
	void onError(int error, String errorMsg);
	
}

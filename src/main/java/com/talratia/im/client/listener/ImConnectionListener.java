/*
 * Callbacks that ImConnectionHandler uses to report connect, disconnect and exception events.
 */
package com.talratia.im.client.listener;

public interface ImConnectionListener {

	/**
	 * 连接成功
	 */
	public void onConnected();

	/**
	 * 断开连接
	 */
	public void onDisconnected();
	
	/**
	 * 异常提示
	 */
	public void exceptionCaught(Throwable cause);
	
}

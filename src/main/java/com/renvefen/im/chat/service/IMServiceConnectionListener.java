/*
 * Connection callback bound to an IMService; both the connect and disconnect handlers are empty,
 * so connection changes do nothing here.
 */
package com.renvefen.im.chat.service;

import com.renvefen.im.chat.event.ConnectionListener;

class IMServiceConnectionListener implements ConnectionListener{
	final IMService service;

	IMServiceConnectionListener(IMService imService) {
		service = imService;
	}

	@Override
	public void onConnected() {

	}

	@Override
	public void onDisconnected(int code) {

	}
}

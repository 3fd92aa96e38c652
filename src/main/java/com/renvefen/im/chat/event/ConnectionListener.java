/*
 * Callback pair for a connection being established, or lost with an error code.
 */
package com.renvefen.im.chat.event;

public interface ConnectionListener {
	
	void onConnected();
	
	void onDisconnected(final int error);

}

/*
 * Callbacks for inbound messages by kind; ImMessageHandler calls every one except
 * onMessageChanged.
 */
package com.talratia.im.client.listener;

import com.talratia.im.client.domain.Message;

public interface ImMessageListener {

	void onMessageReceived(Message message);
	
	void onCmdMessageReceived(Message cmdMessage);
	
	void onMessageDeliveryAckReceived(Message message);
	
	void onMessageChanged(Message message, Object changed);
	
	void onMessageDelete(Message message);
	
	void onMessageHistory(Message message);
	
	void onMessageOffLine(Message message);
}

/*
 * Outgoing chat request: a sender header p followed by the message body.
 */
package com.renvefen.braberio.app.entity.chat;

/**
 * 聊天发送实体
 */
public class ChatSendEntity {
	public ChatSender p;
	public ChatSendMsgInfo body;
}

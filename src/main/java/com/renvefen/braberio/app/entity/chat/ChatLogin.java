/*
 * Wraps a single ChatSender header in field p and holds nothing else.
 */
package com.renvefen.braberio.app.entity.chat;

public class ChatLogin {
	public ChatSender p;
}

/*
 * Pairs a sender id with that sender's unread-message count, kept as a string.
 */
package com.renvefen.braberio.app.entity.chat;

public class UnReadPersonInfo {

	/** 发信人id */
	public String fromUserId;
	/** 未读信息量 */
	public String count;

}

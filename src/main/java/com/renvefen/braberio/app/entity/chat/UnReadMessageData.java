/*
 * Holds unread chat messages as a list of ChatMsgInfo entries.
 */
package com.renvefen.braberio.app.entity.chat;

import java.util.List;

/**
 * 所有未读信息的实体类
 */
public class UnReadMessageData {
	public List<ChatMsgInfo> dataList;
}

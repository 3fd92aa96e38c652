/*
 * Holds unread-message senders as a list of UnReadPersonInfo entries.
 */
package com.renvefen.braberio.app.entity.chat;

import java.util.List;

/**
 * 未读的用户信息实体
 */
public class UnReadPersonData {
	public List<UnReadPersonInfo> dataList;

}

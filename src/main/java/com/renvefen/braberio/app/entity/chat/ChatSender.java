package com.renvefen.braberio.app.entity.chat;

/**
 * Header shared by chat requests: form string, version and user id.
 */
public class ChatSender {
	/**form 字符串*/
	public String p1;
	/**version 版本号 */
	public String p2;
	/**id 用户编号*/
	public String p3;
}

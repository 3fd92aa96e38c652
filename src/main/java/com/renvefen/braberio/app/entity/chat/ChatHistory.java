package com.renvefen.braberio.app.entity.chat;

import java.io.Serializable;

/**
 * Chat history request in short wire names; p1 to p3 match the header fields of ChatSender.
 */
public class ChatHistory implements Serializable {
	/**form 字符串*/
	public String p1;
	/**version 版本号 */
	public String p2;
	/**id 用户编号*/
	public String p3;
	/**type 请求类型 */
	public String a27;
	/**reqBodyStr 发送消息内容*/
	public String a50;
	/**token 认证编号*/
	public String a77;
	/**用户编号（自己）*/
	public String a105;
	/**对方编号*/
	public String a106;
	/**最近一条聊天记录的编号*/
	public String a107;
}

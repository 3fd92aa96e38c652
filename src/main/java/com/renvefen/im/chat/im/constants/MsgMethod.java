/*
 * Numeric codes for message direction: sending is 1 and receiving is 2.
 */
package com.renvefen.im.chat.im.constants;

public class MsgMethod {

	/** 发送消息 **/
	public static int	METHOD_SEND			= 1;
	/** 接收消息 **/
	public static int	METHOD_RECEIVE		= 2;

}

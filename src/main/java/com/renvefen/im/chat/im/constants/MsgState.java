/*
 * Integer codes for a message's read and delivery state. MsgManage stores them as strings, so
 * unread is saved as "0".
 */
package com.renvefen.im.chat.im.constants;

public class MsgState {

	/****
	 * 已读
	 */
	public static int	READ_MSG		= 1;
	/**
	 * 未读
	 */
	public static int	UN_READ_MSG	= 0;

	/**
	 * 发送失败
	 */
	public static int	FAIL_SEND		= 3;

	/**
	 * 正在发送。。。
	 * */
	public static int	SENDING		= 4;

	/**
	 * 发送成功
	 * */
	public static int	SUCCESS_SEND	= 5;

}

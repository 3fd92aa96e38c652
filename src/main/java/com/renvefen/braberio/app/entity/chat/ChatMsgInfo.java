package com.renvefen.braberio.app.entity.chat;

import com.renvefen.braberio.db.primary;

import java.io.Serializable;

/**
 * One chat message as stored and shown. msgType and mType default to 2 and userType to 1, so a new
 * message is never zero-typed.
 */
public class ChatMsgInfo implements Serializable {


	public ChatMsgInfo() {
	}




	@primary
	public int pid;

	/**
	 * 聊天消息的类型 第一个字节为 消息类型 第二个字节为发送状态
	 */
	public int msgType = 2;
	/** 用户自己ID */
	public String myId;
	/** 朋友ID */
	public String friendId ;

	/**
	 * 朋友ID
	 */
	public String toUserId ;
	/**
	 * Sender id; together with toUserId it gives the direction of the message.
	 */
	public String fromUserId;
	/** 消息内容 */
	public  String msg;
	/** 消息创建时间 */
	public String createTime;


	/********************** 扩展字段 ************************/
	/**
	 * 消息状态(1表示正在发送，2表示发送成功，3表发送失败)
	 */
	public int msgState;
	/**
	 * 消息类型
	 */
	public int mType = 2;
	/**
	 * 消息自身的类型(传入的为对方的角色类型)
	 */
	public int msgTypeState;
	/**
	 * extr1 to extr5 carry the other side's user type, name, job, avatar and sex, as noted on each
	 * line.
	 */
	public String extr1;	//	用户类型
	public String extr2;	//	name
	public String extr3;	//	工作岗位
	public String extr4;	//	头像
	public String extr5;	//	性别
	public int userType = 1;	//用户类型

}

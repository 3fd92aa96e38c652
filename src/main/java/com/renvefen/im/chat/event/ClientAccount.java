package com.renvefen.im.chat.event;

/**
 * 功能说明： 注册接口
 */
public interface ClientAccount {

	/** 注册成功 **/
	void successAccount();

	/** 失败的错误码和错误信息 **/
	void errAccount(int error, String msg);

}

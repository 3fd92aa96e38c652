package com.renvefen.im.chat.event;

/**
 * 功能说明： 登陆接口
 */

public interface ClientLogin {

	/** 登陆成功 **/
	void onSuccess();

	/** 失败的错误码和错误信息 **/
	void onError(int error, String msg);

	/** 当前状态，进度，状态 **/
	void onProgress(int progress, String status);

}

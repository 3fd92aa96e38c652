package com.renvefen.braberio.app.entity.chat;

/**
 * Generic reply wrapper; check that code is 200 before using body.
 */
public class ChatResult<T> {

	public int code;	// 200表示正确值
	public String msg;	// 错误消息
	public int type;
	public int hasNext; //是否有下一页
	public int pageNum;	//页码
	public int pageSize;//当前数据总数
	public T body;
}

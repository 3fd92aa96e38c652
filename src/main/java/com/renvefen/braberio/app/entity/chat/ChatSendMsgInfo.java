/*
 * Message body of an outgoing chat request, holding the request type, content and token strings,
 * and declared Parcelable.
 */
package com.renvefen.braberio.app.entity.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatSendMsgInfo implements Parcelable {



	/** 请求类型 */
	public String a27;
	/** 消息内容 */
	public  String a50;
	/** 认证编号 */
	public String a77;



	public ChatSendMsgInfo() {
	}

	@Override
	public int describeContents() {
		// Returns 0, so no file descriptors are flagged among the contents.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {

	}

	private ChatSendMsgInfo(Parcel in) {
	}

	/**
	 * createFromParcel builds through the private Parcel constructor; newArray returns an array of
	 * nulls of the requested size.
	 */
	public static final Creator<ChatSendMsgInfo> CREATOR = new Creator<ChatSendMsgInfo>() {

		@Override
		public ChatSendMsgInfo createFromParcel(Parcel source) {
			return new ChatSendMsgInfo(source);
		}

		@Override
		public ChatSendMsgInfo[] newArray(int size) {
			return new ChatSendMsgInfo[size];
		}
	};

}

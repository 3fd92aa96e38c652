/*
 * Builds outgoing Message objects for the IM client: each factory wraps a typed body in a Message
 * whose type marks the category (MSG, CMD, MSG_DELETE, MSG_HISTORY or CMD_LOGIN). Chat and command
 * bodies come from getCommonMessage, which stamps the sender from ImClient's options, the
 * recipient, a fresh random UUID as message id, and a body subtype such as MSG_TXT or MSG_IMAGE.
 * createLoginMessage writes the user id into those same options, so the sender the other factories
 * stamp is whatever was last stored there. Access goes through a lazily created singleton.
 */
package com.talratia.im.client.util;

import com.talratia.im.client.ImClient;
import com.talratia.im.client.domain.Message;
import com.talratia.im.client.domain.MessageType;
import com.talratia.im.client.domain.body.MessageBody;
import com.talratia.im.client.domain.body.MessageDelete;
import com.talratia.im.client.domain.body.MessageHistory;
import com.talratia.im.client.domain.body.MessageLogin;

import java.util.Date;
import java.util.UUID;

public class MessageHelp {

	/**
	 * Stays null until the first getInstance call.
	 */
	private static MessageHelp instance=null;

	private MessageBody getCommonMessage(String to, int type) {
		String from = ImClient.getInstance().getOptions().getUserId();
		MessageBody mb = new MessageBody();
		mb.setFromId(from);
		mb.setToId(to);
		// A new random UUID on every call, so two messages built with identical content still get
		// distinct ids.
		mb.setMsgId(UUID.randomUUID().toString());
		mb.setType(type);
		return mb;
	}

	public static MessageHelp getInstance() {
		if(instance==null){
			instance = new MessageHelp();
		}
		return instance;
	}

	public Message createCmdMessage(String cmd, String to) {
		Message m = new Message(MessageType.CMD);
		MessageBody mb = getCommonMessage(to,MessageType.CMD_ACTION);
		mb.setCmd(cmd);
		m.setObject(mb);
		return m;
	}

	/**
	 * mids goes into the body as a single String; the body names the current user, not a
	 * recipient.
	 */
	public Message createDelateMessage(String mids) {
		String from = ImClient.getInstance().getOptions().getUserId();
		Message m = new Message(MessageType.MSG_DELETE);
		MessageDelete mb = new MessageDelete();
		mb.setMsgIds(mids);
		mb.setUserId(from);
		m.setObject(mb);
		return m;
	}

	public Message createHistoryMessage(Date startTime, Date endTime) {
		String userId = ImClient.getInstance().getOptions().getUserId();
		Message m = new Message(MessageType.MSG_HISTORY);
		MessageHistory body = new MessageHistory();
		body.setStartTime(startTime);
		body.setEndTime(endTime);
		body.setUserId(userId);
		m.setObject(body);
		return m;
	}

	public Message createImgMessage(String fileurl,String fileName, Long fileSize, String to) {
		Message m = new Message(MessageType.MSG);
		MessageBody mb = getCommonMessage(to,MessageType.MSG_IMAGE);
		mb.setUrl(fileurl);
		mb.setFileName(fileName);
		mb.setLength(fileSize);
		m.setObject(mb);
		return m;
	}

	public Message createLocationMessage(String latitude, String longitude,String addr, String to) {
		Message m = new Message(MessageType.MSG);
		MessageBody mb = getCommonMessage(to,MessageType.MSG_LOCATION);
		mb.setLat(latitude);
		mb.setLng(longitude);
		mb.setAddr(addr);
		m.setObject(mb);
		return m;
	}

	public Message createLoginMessage(String userId, String token) {
		// Side effect: the client options keep this userId, which getCommonMessage,
		// createDelateMessage and createHistoryMessage later read as the sender or owner.
		ImClient.getInstance().getOptions().setUserId(userId);
		Message m = new Message(MessageType.CMD_LOGIN);
		m.setObject(new MessageLogin(userId, token));
		return m;
	}

	public Message createTextMessage(String content, String to) {
		Message m = new Message(MessageType.MSG);
		MessageBody mb = getCommonMessage(to,MessageType.MSG_TXT);
		mb.setText(content);
		m.setObject(mb);
		return m;
	}

	/**
	 * Video bodies carry the same file fields as voice bodies, plus a cover image URL.
	 */
	public Message createVedioMessage(String fileUrl, String fileName, Long fileSize,Long duration,String thumbImageUrl, String to) {
		Message m = new Message(MessageType.MSG);
		MessageBody mb = getCommonMessage(to,MessageType.MSG_VIDEO);
		mb.setUrl(fileUrl);
		mb.setFileName(fileName);
		mb.setLength(fileSize);
		mb.setTimeLength(duration);
		mb.setCoverImg(thumbImageUrl);
		m.setObject(mb);
		return m;
	}

	public Message createVoiceMessage(String fileUrl, String fileName,Long fileSize, Long duration, String to) {
		Message m = new Message(MessageType.MSG);
		MessageBody mb = getCommonMessage(to,MessageType.MSG_VOICE);
		mb.setUrl(fileUrl);
		mb.setFileName(fileName);
		mb.setLength(fileSize);
		mb.setTimeLength(duration);
		m.setObject(mb);
		return m;
	}

}

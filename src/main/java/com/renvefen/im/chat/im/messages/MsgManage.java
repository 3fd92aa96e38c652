/*
 * Stores incoming chat messages in the local message table and keeps each conversation's contact
 * row (ChatPersonInfo) in step. Each save refreshes the contact's unread count and update time, or
 * starts an HTTP fetch of the sender's profile when no contact row exists yet. The fetched profile
 * comes back through onSuccess, which saves it through savePersonInfo and then prompts with the
 * conversation's latest stored message. showMessagePrompt posts a system notification when the
 * user is outside ChatActivity and broadcasts refresh events on EventBus. The singleton and the
 * static free flag are shared process-wide with no locking.
 */
package com.renvefen.im.chat.im.messages;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.tool.ui.AppManager;
import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.datetime.DateUtils;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.common.text.StringUtil;
import com.renvefen.entity.eventbus.ChatRefresh;
import com.renvefen.entity.eventbus.MailBoxEntity;
import com.renvefen.entity.eventbus.MainEntity;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;
import com.renvefen.im.StringIds;
import com.renvefen.im.robot.model.RobotHttpRepository;
import com.renvefen.im.robot.model.impl.RobotHttpRepositoryImpl;
import com.renvefen.im.chat.contract.ChatListener;
import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.db.ChatPersonInfoDB;
import com.renvefen.im.chat.db.MsgInfo;
import com.renvefen.im.chat.db.MsgInfoDB;
import com.renvefen.im.chat.im.constants.MsgMethod;
import com.renvefen.im.chat.im.constants.MsgState;
import com.renvefen.im.chat.notify.NotifyManager;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;
import com.renvefen.im.common.httpurl.UrlName;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MsgManage implements BaseLoadedListener {

	private static MsgManage mMsgManage;
	/**
	 * Assigned only when getInstance first creates the singleton; the profile fetches in both
	 * saveMsg(MsgInfo) and saveMsgFree depend on it.
	 */
	static RobotHttpRepository mUserInfoModel;

	/**
	 * Static, so a listener set through any instance is seen by all of them.
	 */
	private static ChatListener mChatValidate;// 在聊天界面监听新消息

	public static MsgManage getInstance() {
		if (mMsgManage == null) {
			mMsgManage = new MsgManage();
			mUserInfoModel = new RobotHttpRepositoryImpl();
		}
		return mMsgManage;
	}

	public ChatListener getmChatValidate() {
		return mChatValidate;
	}
	
	/**
	 * One static flag covers every pending profile fetch. saveMsgFree sets it to 1, and it is
	 * reset to 0 only after a successful profile response has been saved.
	 */
	private static int free=0;

	@Override
	public void onSuccess(AsyncBean asyncBean, Object object) {
		// Only profile-query responses with a body are handled. The error and exception callbacks
		// do nothing, so a failed fetch leaves the message saved without a contact row.
		if (asyncBean.getEvent_tag().equals(UrlName.URL_N_USER_INFORMATION_QUERY) && object != null) {
			Type type = new TypeToken<Result<List<ChatPersonInfo>>>() {
			}.getType();
			Result<List<ChatPersonInfo>> contactInfos = GsonHolder.getGson().fromJson(object.toString(), type);
			// Requires code 200 and a non-empty list, and uses only the first entry: a body of two
			// profiles saves just the first.
			if (contactInfos != null && contactInfos.code == 200
					&& contactInfos.body != null && contactInfos.body.size() > 0) {
				ChatPersonInfo personInfo = contactInfos.body.get(0);
				personInfo.setUpdateTime(DateUtils.formatDateTime(System.currentTimeMillis()));
				// Copies the current free flag into extr1 as "1" or "0" before the profile is
				// saved.
				personInfo.setExtr1(""+free);
				savePersonInfo(personInfo);
				free=0;
			}
		}
	}

	@Override
	public void onError(AsyncBean asyncBean, int resultCode, String message) {

	}

	@Override
	public void onException(AsyncBean asyncBean, int resultCode, String message) {

	}

	/**
	 * 保存接收到线上的消息
	 * 
	 * @param message
	 *            消息内容
	 * @param userId
	 *            发送者id/目标人物id
	 * @param messageType
	 *            消息类型
	 * @param messageProperty
	 *            消息性质
	 * */
	public void saveMsg(String message, String userId, String messageType, String messageProperty) {

		// Builds a received, unread message addressed to the signed-in user, with the sender as
		// both the from-id and the conversation's friend id, stamped with the current local time.
		MsgInfo msgInfo = new MsgInfo();
		msgInfo.setFromUserId(userId);
		msgInfo.setToUserId(ClientManage.getInstance().getClientId());
		msgInfo.setCurrentUserId(ClientManage.getInstance().getClientId());
		msgInfo.setFrendId(userId);
		msgInfo.setType(MsgMethod.METHOD_RECEIVE + "");
		msgInfo.setmType(messageType);
		msgInfo.setMsgState(MsgState.UN_READ_MSG + "");
		msgInfo.setMsg(message);
		msgInfo.setCreatTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
		msgInfo.setMsgProperty(messageProperty);

		saveMsg(msgInfo);
	}

	/**
	 * Like saveMsg(MsgInfo), except that the profile fetch starts directly, with no activity check
	 * or delay.
	 */
	public void saveMsgFree(MsgInfo msgInfo) {
		// Marks the next saved profile as coming from this path; see onSuccess.
		free=1;
		MsgInfoDB.getInstance().insertOrReplace(msgInfo);
		long uer_id = ChatPersonInfoDB.getInstance().searchChatPersonInfoById(msgInfo.getFrendId(), msgInfo.getCurrentUserId());
		if (uer_id > 0) {
			upChatPersonInfo(msgInfo.getFrendId(), msgInfo.getCurrentUserId());
			showMessagePrompt(msgInfo);
		} else {
			mUserInfoModel.fetchUserInfo(msgInfo.getFrendId(), this);// 未查询到用户信息,去更新
		}
	}

	public void saveMsg(final MsgInfo msgInfo) {

		// The message row is written before the contact update, so the new-message count computed
		// in upChatPersonInfo can include it.
		MsgInfoDB.getInstance().insertOrReplace(msgInfo);
		long uer_id = ChatPersonInfoDB.getInstance().searchChatPersonInfoById(msgInfo.getFrendId(), msgInfo.getCurrentUserId());
		// A positive id means the contact row exists, so it is refreshed and the prompt shown at
		// once. Otherwise a profile fetch is scheduled, and its response path shows the prompt.
		if (uer_id > 0) {
			upChatPersonInfo(msgInfo.getFrendId(), msgInfo.getCurrentUserId());
			showMessagePrompt(msgInfo);
		}else if (AppManager.getAppManager().currentActivity() != null ){
			AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 未查询到用户信息,去更新
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								mUserInfoModel.fetchUserInfo(msgInfo.getFrendId(), MsgManage.this);// 未查询到用户信息,去更新
							}
						}, 300);
					}
				});
		}
	}

	/**
	 * 保存个人信息
	 * */
	public void savePersonInfo(ChatPersonInfo chatSimpleInfo) {
		// A profile without friendId is keyed by its own userId as the friend and the signed-in
		// user as the owner; currentUserId is filled only in this case.
		if (chatSimpleInfo.getFriendId() == null) {
			chatSimpleInfo.setFriendId(chatSimpleInfo.getUserId());
			chatSimpleInfo.setCurrentUserId(ClientManage.getInstance().getClientId());
		}
		ChatPersonInfo personInfo = ChatPersonInfoDB.getInstance().findChatPersonInfoById(chatSimpleInfo.getFriendId(),
				chatSimpleInfo.getCurrentUserId());
		// A new contact is inserted as given. An existing row is reused, with only its nickname
		// taken from the incoming profile.
		if (personInfo == null) {
			ChatPersonInfoDB.getInstance().saveChatPersonInfo(chatSimpleInfo);
		} else {
			personInfo.setNickName(chatSimpleInfo.getNickName());
			chatSimpleInfo = personInfo;
		}
		upChatPersonInfo(chatSimpleInfo.getFriendId(), chatSimpleInfo.getCurrentUserId());

		// Prompts with the conversation's latest stored message if there is one; otherwise only
		// the refresh events go out.
		MsgInfo msg = MsgInfoDB.getInstance().obtionLastMsgInfo(chatSimpleInfo.getFriendId(),
				chatSimpleInfo.getCurrentUserId());
		if (null != msg) {
			showMessagePrompt(msg);
		} else {
			EventBus.getDefault().post(new ChatRefresh());
			EventBus.getDefault().post(new MailBoxEntity());
		}
	}

	/**
	 * 保存接收到的消息
	 */
	public void saveReceiveMsg(String message, String oldUserId, String userId, String messageType,
			String messageProperty) {
		// A sender id that contains an underscore loses its first two characters, so "u_123"
		// becomes "123"; the underscore's position is not checked.
		if (!StringUtil.isBlank(oldUserId)) {
			if (oldUserId.contains("_")) {
				oldUserId = oldUserId.substring(2, oldUserId.length());
			}
		}
		// Unlike the four-argument saveMsg, the receiving user id comes from the caller rather
		// than from the signed-in user.
		MsgInfo msgInfo = new MsgInfo();
		msgInfo.setFromUserId(oldUserId);
		msgInfo.setToUserId(userId);
		msgInfo.setCurrentUserId(userId);
		msgInfo.setFrendId(oldUserId);
		msgInfo.setType(MsgMethod.METHOD_RECEIVE + "");
		msgInfo.setmType(messageType);
		msgInfo.setMsgState(MsgState.UN_READ_MSG + "");
		msgInfo.setMsg(message);
		msgInfo.setCreatTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
		msgInfo.setMsgProperty(messageProperty);
		saveMsg(msgInfo);
	}

	public void setmChatValidate(ChatListener mChatValidate) {
		MsgManage.mChatValidate = mChatValidate;
	}

	public void showMessagePrompt(MsgInfo msgInfo) {
		// The type is stored as a decimal string, so a null or non-numeric type throws here.
		if (MsgMethod.METHOD_RECEIVE == Integer.parseInt(msgInfo.getType())) {
			// 不在聊天界面时，推送通知
			if (AppManager.getAppManager().currentActivity() == null || !(AppManager.getAppManager().currentActivity() instanceof ChatActivity)) {
				ChatPersonInfo personInfo = ChatPersonInfoDB.getInstance().findChatPersonInfoById(msgInfo.getFrendId(), msgInfo.getCurrentUserId());
				if (null != personInfo) {
					upChatPersonInfo(personInfo.getFriendId(), personInfo.getCurrentUserId());
					List<String> contentList = new ArrayList<String>();
					contentList.add(msgInfo.getMsg());
					// The friend id is parsed to an int for the notification, so a non-numeric id
					// throws. The contact's new-message count, photo and nickname fill in the
					// rest.
					NotifyManager.getInstance().showChatNotification(InstanceUtilApplication.getmContext(),
							Integer.parseInt(msgInfo.getFrendId()), contentList, InstanceUtilApplication.getmContext().getString(StringIds.message_notice),
							personInfo.getHasNewMsg(), personInfo.getPhotoUrl(), personInfo.getNickName());
				}
				// Posted even when no contact row was found for the notification.
				EventBus.getDefault().post(new MainEntity());
			}
		}
		// Chat and mailbox refreshes are posted for every message, whatever its direction.
		EventBus.getDefault().post(new ChatRefresh());
		EventBus.getDefault().post(new MailBoxEntity());
	}

	/**
	 * Sets the contact's update time to now, recounts its new messages from the message table and
	 * writes the row back. It does nothing when no contact row exists.
	 */
	public void upChatPersonInfo(String friendId, String currentUserId) {
		ChatPersonInfo personInfo = ChatPersonInfoDB.getInstance().findChatPersonInfoById(friendId, currentUserId);
		if (personInfo != null) {
			personInfo.setUpdateTime(DateUtils.formatDateTime(System.currentTimeMillis()));
			personInfo.setHasNewMsg(MsgInfoDB.getInstance().obtionNewMsgInfoNumber(friendId, currentUserId) + "");
			ChatPersonInfoDB.getInstance().upChatPersonInfo(personInfo);
		}
	}


}

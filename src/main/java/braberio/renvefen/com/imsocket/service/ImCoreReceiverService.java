/*
 * Receives IM callback broadcasts inside the app, queues each one on a single background thread,
 * and turns it into database writes, EventBus posts and sound or vibration alerts. onCreate and
 * onStartCommand register one receiver for ImActions.ACTION. onReceive clones each matching intent
 * and submits it, so handleCallbackIntent handles one intent at a time, in arrival order. The
 * "cbtkey" extra selects login results, IM message callbacks (split again by "msgcbkey"), or
 * prebuilt database messages for saveMessage. Stored messages are checked for duplicates by id,
 * written with a recent-contact row, and trigger a user-info request when the sender is not
 * stored; notifyUser and onDestroy share the reused MediaPlayer.
 */
package braberio.renvefen.com.imsocket.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import com.logging.config.DebugLog;
import com.renvefen.common.prefs.PreferenceUtil;
import braberio.renvefen.com.daobase.db.Message;
import braberio.renvefen.com.daobase.db.RecentContact;
import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.framework.cache.UserCacheManager;
import braberio.renvefen.com.framework.upload.UploadManager;
import braberio.renvefen.com.framework.event.ChatMessageEvent;
import braberio.renvefen.com.framework.event.ContactEvent;
import braberio.renvefen.com.framework.event.LoginRemovedEvent;
import braberio.renvefen.com.framework.event.MessageDeliveryAckEvent;
import braberio.renvefen.com.framework.event.MessageTypeEvent;
import braberio.renvefen.com.framework.event.RecentChangedEvent;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.uibase.application.RenveFenApplication;
import braberio.renvefen.com.httpclient.HttpUploader;
import braberio.renvefen.com.httpclient.callback.BaseResponseCallback;
import braberio.renvefen.com.httpclient.callback.FileDownloadCallback;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.callback.ResponseParser;
import braberio.renvefen.com.httpclient.params.NetWorkRequetParams;
import braberio.renvefen.com.httpclient.responseentity.GetOtherUserInfoRsp;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.imsocket.constant.ImActions;
import braberio.renvefen.com.imsocket.client.domain.MsgCode;
import braberio.renvefen.com.imsocket.client.util.DBMsgBuilder;

public class ImCoreReceiverService extends Service {
	/**
	 * Single worker thread, created once in onCreate, so the duplicate check, insert and unread
	 * count for one intent finish before the next intent starts.
	 */
	private ExecutorService executor = null;
	private long lastEventTime = -1;
	private boolean pendingFlag = false;
	/**
	 * Stays null until the first registration; the null guard in registerMsgReceiver stops
	 * onCreate and onStartCommand from registering the receiver twice.
	 */
	private MsgReceiverBroadcastReceiver msgReceiver = null;
	/**
	 * Set while notifyUser runs; a call that arrives while it is set returns without alerting.
	 */
	private boolean isNotifying = false;
	/**
	 * Created lazily by playRingtone, reset and reused for every later alert, and released in
	 * onDestroy.
	 */
	private MediaPlayer mediaPlayer;

	@Override
	public void onCreate() {
		Log.d("ImCoreCB", "onCreate");
		super.onCreate();
		// The executor must exist before the receiver is registered, because a broadcast delivered
		// right after registration goes straight to dispatchIntent.
		initExecutor();
		registerMsgReceiver();
	}

	@Override
	@Nullable
	public IBinder onBind(Intent intent) {
		Log.d("ImCoreCB", "onBind");
		return null;
	}

	@Override
	public void onDestroy() {
		Log.d("ImCoreCB", "onDestroy");
		// Frees the player kept since the last ringtone; reset comes first so a sound still
		// playing is stopped before release.
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("ImCoreCB", intent.toString());
		registerMsgReceiver();
		// If the process is killed, the system restarts the service and delivers the last intent
		// again.
		return START_REDELIVER_INTENT;
	}

	private void registerMsgReceiver() {
		if (null == msgReceiver) {
			msgReceiver = new MsgReceiverBroadcastReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(ImActions.ACTION);
			// From API 33, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching
			// this receiver; older versions use the plain overload.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(msgReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(msgReceiver, filter);
			}
		}
	}

	private void initExecutor() {
		if (null == executor) {
			executor = Executors.newSingleThreadExecutor();
		}
	}

	/**
	 * Returns at once so onReceive does not block the main thread; queued tasks run in submission
	 * order.
	 */
	private void dispatchIntent(final Intent intent) {
		executor.submit(new Runnable() {
			@Override
			public void run() {
				handleCallbackIntent(intent);
			}
		});
	}

	public class MsgReceiverBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (null != intent && null != intent.getAction()) {
				if (intent.getAction().equals(ImActions.ACTION)) {
					// Work is queued with its own copy of the intent and its extras, not the
					// instance handed to onReceive.
					Intent msgIntent = (Intent) intent.clone();
					dispatchIntent(msgIntent);
				}
			}
		}
	}

	private void handleCallbackIntent(Intent intent) {
		if (null != intent) {
			Log.d("ImCoreCB", "type: " + intent.getIntExtra("cbtkey", -1));

			// A missing key reads as -1, matches no branch, and the intent is dropped; key 1 has
			// no handled sub-case either.
			int cbkey = intent.getIntExtra("cbtkey", -1);
			if (cbkey == 1) {
				// 连接回调
				switch (intent.getIntExtra("conncbkey", -1)) {
				default:
					break;
				}
			} else if (cbkey == 2) {
				// 登录回调
				switch (intent.getIntExtra("logincbkey", -1)) {
				case 2:
					// Only the LOGIN_USER_REMOVED code posts LoginRemovedEvent; every other code
					// and login sub-key is ignored.
					int code = intent.getIntExtra("login_code", -1);
					if (code == MsgCode.LOGIN_USER_REMOVED.getCode()) {
						EventBus.getDefault().post(new LoginRemovedEvent());
					}
					break;
				default:
					break;
				}
			} else if (cbkey == 3) {
				handleMsgCallback(intent);
			} else if (cbkey == 4 || cbkey == 5) {
				// Keys 4 and 5 carry a database Message as JSON, so no DBMsgBuilder conversion is
				// needed.
				Message dbMsg = JSON.parseObject(intent.getStringExtra("im_message_body"), Message.class);
				Log.d("ImCoreCB", "reciver robot msg: " + dbMsg.toString());
				// Key 4 saves with isAllowMsg true, which adds UI refresh events, an alert and the
				// message post, and its exceptions are caught and printed; key 5 only stores the
				// message and its recent-contact row.
				if(cbkey == 4){
					try{
						saveMessage(dbMsg, true);
					}  catch (Exception e){
						e.printStackTrace();
					}
				} else{
					saveMessage(dbMsg, false);
				}
			}
		}
	}

	private void handleMsgCallback(Intent intent) {
		int msgcbkey = intent.getIntExtra("msgcbkey", -1);
		com.talratia.im.client.domain.Message msg = JSON.parseObject(intent.getStringExtra("im_message_body"),
				com.talratia.im.client.domain.Message.class);

		DebugLog.log("IM_GET_MESSAGE", msg.toString());

		// Case 4 calls notifyUser after the list is handled, even when the list is empty or every
		// entry was skipped.
		switch (msgcbkey) {
		case 1:
			// 通信消息
			handleIncomingMessage(msg, false);
			break;
		case 2:
			// 命令消息
			handleCmdMessage(msg);
			break;
		case 3:// ACK消息
			handleMessageAck(msg);
			break;
		case 4:
			handleMessageList(msg);
			notifyUser();
			break;
		case 5:
			logMessageHistory(msg);
			break;
		case 6:
			logMessageWithExtra(msg, null);
			break;
		case 7:
			logMessageDelete(msg);
			break;
		case 8: // IM系统消息通知
			handleSystemNotice(msg);
			break;
		case 10:// 新消息通知，伴有提醒标识位，用以全局界面提醒
			handleMessageWithNotify(msg);
			break;
		default:
			break;

		}
	}

	/**
	 * 系统通知,会直接进对话列表
	 */
	private void handleSystemMessage(com.talratia.im.client.domain.Message msg){
		// Sends the notice through the normal incoming path without the notice flag, so it is
		// stored and listed like a chat message.
		handleIncomingMessage(msg, false);
	}

	/**
	 * Type "10001" or "10002" gets the negated type as its sender id and is posted without being
	 * stored, e.g. "10002" becomes fromId -10002; "10004" takes the stored path; any other type is
	 * dropped.
	 */
	private void handleSystemNotice(com.talratia.im.client.domain.Message msg) {
		Message dbmsg = DBMsgBuilder.dbMessageBuilder(msg);
		if(dbmsg.getType().equals("10001")){
			dbmsg.setFromId(-10001L);
		}else if(dbmsg.getType().equals("10002")){
			dbmsg.setFromId(-10002L);
		}else if(dbmsg.getType().equals("10004")){
			handleSystemMessage(msg);
			return;
		}else{
			return;
		}
            EventBus.getDefault().post(dbmsg);
	}

	private void handleMessageWithNotify(com.talratia.im.client.domain.Message msg) {
		handleIncomingMessage(msg, true);
	}

	/**
	 * Same sender-id mapping as handleSystemNotice for messages already built from a list; there
	 * is no "10004" case here, and other types are ignored.
	 */
	private void handleSystemDbMessage(Message dbmsg){
		if(dbmsg.getType().equals("10001")){
			dbmsg.setFromId(-10001L);
		}else if(dbmsg.getType().equals("10002")){
			dbmsg.setFromId(-10002L);
		}else{
			return;
		}
		EventBus.getDefault().post(dbmsg);
	}

	/**
	 * ack
	 */
	private void handleMessageAck(com.talratia.im.client.domain.Message msg){
		// isChat becomes 1 when queryIsChat finds the id and 2 otherwise, and updateMsgAck
		// receives that as a boolean; status 2 and the ack's time are written before listeners get
		// the delivery event.
		Message dbMsg = DBMsgBuilder.dbMessageBuilder(msg);
		if(YSDaoMaster.getInstance().queryIsChat(dbMsg.getMsgId())){
			dbMsg.setIsChat(1);
		}else{
			dbMsg.setIsChat(2);
		}
		YSDaoMaster.getInstance().updateMsgAck(dbMsg.getMsgId(), 2,dbMsg.getMsgTime(),(dbMsg.getIsChat() == 1 ? true : false));
		handleDeliveryAck(dbMsg);
	}

	/**
	 * 使用dao存储数据
	 */
	private void handleMessageList(com.talratia.im.client.domain.Message msg){
		ArrayList<Message> msgList = DBMsgBuilder.dbListMessageBuilder(msg);

		// An empty or null list returns before RecentChangedEvent, so no list refresh is posted
		// for it.
		if (msgList == null || (null != msgList && msgList.size() == 0)) {
			return;
		}

		for (Message dbmsg : msgList) {
			// These eight types are neither stored nor posted.
			if(dbmsg.getType().equals("6002") || dbmsg.getType().equals("6003")
					|| dbmsg.getType().equals("6004") || dbmsg.getType().equals("6005")
					|| dbmsg.getType().equals("6006") || dbmsg.getType().equals("6007")
					|| dbmsg.getType().equals("6008") || dbmsg.getType().equals("6009")){
				continue;
			}
			// These notices are only posted with a negative sender id; the rest of the loop,
			// including storage, is skipped.
			if(dbmsg.getType().equals("10001") || dbmsg.getType().equals("10002")){
				handleSystemDbMessage(dbmsg);
				continue;
			}
			// A sticky event keeps the original type and parm for subscribers that register later;
			// the stored copy is rewritten to "1001".
			if(dbmsg.getType().equals("10006") || dbmsg.getType().equals("10007") || dbmsg.getType().equals("10008")){
				EventBus.getDefault().postSticky(new MessageTypeEvent(dbmsg.getType(),dbmsg.getParm()));
				dbmsg.setType("1001");
			}
			// For role 2, any extraType other than -1 becomes 1, e.g. 5 becomes 1, so list
			// messages never go through applyGiftLimit.
			if(AppSession.getInstance().getUserRole() == 2 && dbmsg.getExtraType() != -1){
				if(dbmsg.getExtraType() != -1){
					dbmsg.setExtraType(1);
				}
			}
			dbmsg.setMsgType(7);
			if(!TextUtils.isEmpty(dbmsg.getMsgId())){
				// Duplicates are matched on message id together with isChat; a message with an
				// empty id skips this check.
				if(YSDaoMaster.getInstance().queryMessageIdIsExist(dbmsg.getMsgId(), dbmsg.getIsChat())){
					continue;
				}
			}
			// A true result from isNewMessage skips the entry just like a duplicate.
			if(isNewMessage(dbmsg)){
				continue;
			}
			YSDaoMaster.getInstance().insertOrReplace(dbmsg);

			// The unread count is read before the recent-contact row is rewritten, and count + 1
			// is passed to the builder, e.g. 3 gives 4.
			int count = YSDaoMaster.getInstance().queryUnreadCountFromRecentCantact(
					dbmsg.getFromId(), dbmsg.getIsChat() == 1);
			YSDaoMaster.getInstance().insertRecentContactSayhiOrChat(DBMsgBuilder.recentContactBuilder(dbmsg, count + 1),
					dbmsg.getExtraType(),dbmsg.getIsChat() == 1);
			// indexOf returning -1 means the sender is not cached yet, so each sender id is added
			// once.
			if (UserCacheManager.getInstance().indexOf(dbmsg.getFromId()) == -1) {
				UserCacheManager.getInstance().add(dbmsg.getFromId());
			}
			// 用户id库中是否存在
			if (YSDaoMaster.getInstance().queryHasUserinfo(dbmsg.getFromId()) == false) {
				// 不存在时从服务器拉取昵称头像
				fetchUserInfo("" + dbmsg.getFromId());
			}

			// Type "5003" starts a voice file download named after the message id.
			if(dbmsg.getType().equals("5003")){
				 downloadVoice(dbmsg.getMsgId(), dbmsg.getUrl());
			}
			
			// Each stored message is posted on its own; the single RecentChangedEvent follows
			// after the whole loop.
			handleReceivedMessage(dbmsg);
		}

		// 获取完消息更新会话列表
		EventBus.getDefault().post(new RecentChangedEvent());
	}

	/**
	 * Returns true only when parm is non-empty, contains "msgId", parses to a JSON object, and the
	 * id it names is not found for the same isChat, e.g. {"msgId":"a1"} with no stored "a1" gives
	 * true. Callers then drop the message; any parse failure returns false.
	 */
	private boolean isNewMessage(Message msg){
		boolean isNewMessage = false;
		if(!TextUtils.isEmpty(msg.getParm()) && msg.getParm().contains("msgId")){
			try{
				JSONObject jsonObject = JSON.parseObject(msg.getParm());
				if(jsonObject != null) {
					String messageId = jsonObject.getString("msgId");
					boolean isMessageIdExist = YSDaoMaster.getInstance().queryMessageIdIsExist(messageId, msg.getIsChat());
					if (!isMessageIdExist) {
						isNewMessage = true;
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		return isNewMessage;
	}

	/**
	 * Applies only for role 2, a limit other than -1 and extraType 5. With limit 3, a stored count
	 * of 3 turns extraType into 1, while a count of 2 is raised to 3 and extraType stays 5.
	 */
	private void applyGiftLimit(Message msg){
		if(AppSession.getInstance().getUserRole() == 2){
			if (AppSession.getInstance().getGiftSayHiLimit() != -1) {
				if (msg.getExtraType() == 5) {
					long time = new Date().getTime();
					// The date in the key, formatted in the device's default time zone, gives each
					// user a fresh counter every calendar day.
					String day = new SimpleDateFormat("yyyy-MM-dd").format(time).toString();

					int sayhiCount = PreferenceUtil.getInt2("gift_say_hi_recommd_counts_key"+day+AppSession.getInstance().getUserId(),0);

					if(sayhiCount >= AppSession.getInstance().getGiftSayHiLimit()){
						msg.setExtraType(1);
					}else{
						sayhiCount++;
						PreferenceUtil.putInt2("gift_say_hi_recommd_counts_key"+day+AppSession.getInstance().getUserId(), sayhiCount);
					}
				}
			}
		}
	}

	private void postChatMessageEvent(com.talratia.im.client.domain.Message msg){
		try {
			// Integer.parseInt throws on a non-numeric type; the catch prints it and no
			// ChatMessageEvent is posted.
			Message message = DBMsgBuilder.dbMessageBuilder(msg);
			EventBus.getDefault().post(new ChatMessageEvent(message.getToId(), message.getFromId(), Integer.parseInt(message.getType()), message.getLength(),
					message.getParm(), message.getTimeLength()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handleIncomingMessage(com.talratia.im.client.domain.Message msg, boolean isMsgWithNotice) {

		Message dbmsg = DBMsgBuilder.dbMessageBuilder(msg);
		dbmsg.setMsgType(7);

		// The sticky event carries the original type, and the type is rewritten to "1001" before
		// the duplicate checks and storage.
		if (isMsgWithNotice) {
			EventBus.getDefault().postSticky(new MessageTypeEvent(dbmsg.getType(),dbmsg.getParm()));
			dbmsg.setType("1001");
		}

		if(!TextUtils.isEmpty(dbmsg.getMsgId())){
			if(YSDaoMaster.getInstance().queryMessageIdIsExist(dbmsg.getMsgId(), dbmsg.getIsChat())){
				return;
			}
		}
		if(isNewMessage(dbmsg)){
			return;
		}

		// applyGiftLimit may turn extraType 5 into 1, which changes whether the alert below fires.
		if(dbmsg.getExtraType() == 5){
			applyGiftLimit(dbmsg);
		}

		// Role 1 is always alerted; other roles are alerted unless extraType is 1. The alert comes
		// before the message is stored.
		if(AppSession.getInstance().getUserRole() == 1){
			notifyUser();
		} else{
			if(dbmsg.getExtraType() != 1){
				notifyUser();
			}
		}

		YSDaoMaster.getInstance().insertOrReplace(dbmsg);

		int count = YSDaoMaster.getInstance().queryUnreadCountFromRecentCantact(
				dbmsg.getFromId(), dbmsg.getIsChat() == 1);
		YSDaoMaster.getInstance().insertRecentContactSayhiOrChat(DBMsgBuilder.recentContactBuilder(dbmsg, count + 1),
				dbmsg.getExtraType(), dbmsg.getIsChat() == 1);
		if (UserCacheManager.getInstance().indexOf(dbmsg.getFromId()) == -1) {
			UserCacheManager.getInstance().add(dbmsg.getFromId());
		}
		// 用户id库中是否存在，如果不存在，拉取用户详情
		if (YSDaoMaster.getInstance().queryHasUserinfo(dbmsg.getFromId()) == false) {
			fetchUserInfo("" + dbmsg.getFromId());
		}else {
			EventBus.getDefault().post(YSDaoMaster.getInstance().queryRecentChatByUserId(
					dbmsg.getFromId(), dbmsg.getIsChat() == 1));
			Log.d("ImCoreCB", "post QueryUnreadCountEvent");
			EventBus.getDefault().post(new RecentChangedEvent());
		}

		if(dbmsg.getType().equals("5003")){
			downloadVoice(dbmsg.getMsgId(), dbmsg.getUrl());
		}
		// Type "10004" also posts a sticky ContactEvent carrying the sender id.
		if(dbmsg.getType().equals("10004")) {
			EventBus.getDefault().postSticky(new ContactEvent(dbmsg.getFromId()));
        }
		Log.e("MSGAABB", "onMessageReceived: "+dbmsg.toString());
		handleReceivedMessage(dbmsg);
	}

	/**
	 * Unlike handleIncomingMessage, there is no isNewMessage check, no type rewrite and no gift
	 * limit here; only the id duplicate check applies.
	 */
	private void saveMessage(Message dbmsg, boolean isAllowMsg) {
		if (!TextUtils.isEmpty(dbmsg.getMsgId())
				&& YSDaoMaster.getInstance().queryMessageIdIsExist(dbmsg.getMsgId(), dbmsg.getIsChat()))
			return;

		dbmsg.setMsgType(7);
		YSDaoMaster.getInstance().insertOrReplace(dbmsg);

		int count = YSDaoMaster.getInstance().queryUnreadCountFromRecentCantact(dbmsg.getFromId(), dbmsg.getIsChat() == 1);
		RecentContact recentContact = DBMsgBuilder.recentContactBuilder(dbmsg, count + 1);
		// Sets fixed preview text on the recent-contact row; the isDestroy check runs second, so
		// its text wins when both match.
		if("5001".equals(dbmsg.getType()) && "4".equals(dbmsg.getText())){
			recentContact.setText("[私密照]");
		}
		if(dbmsg.getIsDestroy() == 1){
			recentContact.setText("收到了一条私房话，请及时查看哦！");
		}
		YSDaoMaster.getInstance().insertRecentContactSayhiOrChat(recentContact, dbmsg.getExtraType(), dbmsg.getIsChat() == 1);
		if (UserCacheManager.getInstance().indexOf(dbmsg.getFromId()) == -1) {
			UserCacheManager.getInstance().add(dbmsg.getFromId());
		}
		// 用户id库中是否存在，如果不存在，拉取用户详情
		if (!YSDaoMaster.getInstance().queryHasUserinfo(dbmsg.getFromId())) {//用户信息不存在
			// When the sender is the user currently chatted with, only the plain fetch runs,
			// without the refresh-and-alert variant.
			if(AppSession.getInstance().getCurrentChatUser() != null && AppSession.getInstance().getCurrentChatUser().getUserId() == dbmsg.getFromId()){
				fetchUserInfo("" + dbmsg.getFromId());
			}else {
				fetchUserInfoAndRefresh("" + dbmsg.getFromId(), isAllowMsg);
			}
		}else {
			if (isAllowMsg) {
				// The recent-chat query always passes false here, whatever isChat the message has.
				EventBus.getDefault().post(YSDaoMaster.getInstance().queryRecentChatByUserId(dbmsg.getFromId(), false));
				Log.d("ImCoreCB", "post QueryUnreadCountEvent");
				EventBus.getDefault().post(new RecentChangedEvent());
				notifyUser();
			}
		}

		if(dbmsg.getType().equals("5003")){
			downloadVoice(dbmsg.getMsgId(), dbmsg.getUrl());
		}
		
		if (isAllowMsg) {
			handleReceivedMessage(dbmsg);
		}
	}

	/**
	 * Sends the user id as "p2"; the body is stored only on success, but RecentChangedEvent is
	 * posted for every response that reaches onResponse.
	 */
	private void fetchUserInfo(String userId) {
		HashMap<String, String> params = new HashMap<>();
		params.put("p2", userId);
		UploadManager.getInstance().request("getUserInfo", new NetWorkRequetParams(ApiConfig.getInstance()
						.getUrl("user_preference"), 2, params),
				new BaseResponseCallback<GetOtherUserInfoRsp>(new ResponseParser()) {
					@Override
					public void onResponse(GetOtherUserInfoRsp response, int responseId) {
						super.onResponse(response, responseId);
						if (response.isSucc() && null != response.getBody()) {
							YSDaoMaster.getInstance().insertOrReplace(response.getBody());
						}
						Log.d("ImCoreCB", "post QueryUnreadCountEvent");
						EventBus.getDefault().post(new RecentChangedEvent());
					}
		});
	}

	/**
	 * parseNetworkResponse stores any non-null body without checking isSucc and posts its
	 * recent-chat row; onResponse later posts the refresh and, when isMsgWithNotice is set,
	 * alerts.
	 */
	private void fetchUserInfoAndRefresh(String userId,final boolean isMsgWithNotice) {
		HashMap<String, String> params = new HashMap<>();
		params.put("p2",userId);
		UploadManager.getInstance().request("getUserInfo",new NetWorkRequetParams(ApiConfig.getInstance().getUrl("user_preference"),2,params), new JsonResponseCallback<GetOtherUserInfoRsp>(new ResponseParser()){

			@Override
			public GetOtherUserInfoRsp parseNetworkResponse(Response response, int requestTag) throws Exception {
				GetOtherUserInfoRsp userInfo = super.parseNetworkResponse(response, requestTag);
				if (null != userInfo.getBody()) {
					if(AppSession.getInstance().getUserInfo() != null) {
						// For user type 5, the current user's city and province are copied into
						// the fetched record before it is stored, provided the session has user
						// info.
						if (userInfo.getBody().getUserType() == 5) {
							userInfo.getBody().setCity(AppSession.getInstance().getUserInfo().getCity());
							userInfo.getBody().setProvince(AppSession.getInstance().getUserInfo().getProvince());
						}
					}
					YSDaoMaster.getInstance().insertOrReplace(userInfo.getBody());
					EventBus.getDefault().post(YSDaoMaster.getInstance().queryRecentChatByUserId(userInfo.getBody().getUserId(), false));
				}
				return userInfo;
			}

			@Override
			public void onResponse(GetOtherUserInfoRsp response, int responseId) {
				super.onResponse(response, responseId);
				if (response.isSucc() && null != response.getBody()) {
					Log.d("ImCoreCB", "post QueryUnreadCountEvent");
					EventBus.getDefault().post(new RecentChangedEvent());
					if(isMsgWithNotice) {
						notifyUser();
                    }
				}
			}
		});
	}

	private void downloadVoice(String msgId,String url) {

		// e.g. msgId "m1" gives "ys_voice_m1.mp3".
		String voiceFileName = "ys_voice_" + msgId + ".mp3";

		File cachePath = RenveFenApplication.getInstance().getExternalFilesDir("voice");
		String voicePath = "";
		// getExternalFilesDir returns null when external storage is unavailable, so the
		// app-private "voice" directory is used instead.
		if (cachePath != null) {
			voicePath = cachePath.getAbsolutePath();
		} else {
			voicePath = RenveFenApplication.getInstance().getDir("voice",0).getAbsolutePath();
		}

		HttpUploader.get()
				.url(url)
				.build()
				.execute(new FileDownloadCallback(voicePath, voiceFileName ,msgId) {

					@Override
					public void onResponse(File response, int responseId) {
					}

					@Override
					public void onError(Call call, Exception e, int id) {
					}
				});
	}

	/**
	 * 接收消息
	 */
	public void handleReceivedMessage(Message message) {
		Log.d("ImCoreCB", "onMessageReceived message: " + message.toString());
		// Subscribers to the database Message type receive the same instance that was stored.
		EventBus.getDefault().post(message);
		Log.e("MSGAABB", "event post ");
	}

	/**
	 * 接收命令消息
	 */
	public void handleCmdMessage(com.talratia.im.client.domain.Message message) {
		Log.d("ImCoreCB", "onCmdMessageReceived message: " + message.toString());
		postChatMessageEvent(message);
	}

	/**
	 * 消息已送达
	 */
	public void handleDeliveryAck(Message message) {
		Log.d("ImCoreCB", "onMessageDeliveryAckReceived message: " + message.toString());
		// Listeners receive only the message id.
		EventBus.getDefault().post(new MessageDeliveryAckEvent(message.getMsgId()));

	}

	/**
	 * 消息漫游,接收的消息
	 */
	public void logMessageHistory(com.talratia.im.client.domain.Message message) {
		Log.d("ImCoreCB", "onMessageHistory message: " + message.toString());
	}

	/**
	 * 消息漫游
	 */
	public void logMessageWithExtra(com.talratia.im.client.domain.Message message, Object extra) {
		Log.d("ImCoreCB", "onMessageHistory message: " + message.toString());

	}

	/**
	 * 删除成功回调
	 */
	public void logMessageDelete(com.talratia.im.client.domain.Message msg) {
		Log.d("ImCoreCB", "onMessageDelete message: " + msg.toString());
	}


	/**
	 * 消息提醒
	 */
	private void notifyUser() {
		if (isNotifying)
			return;

		isNotifying = true;
		AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Ringer mode 0 is RINGER_MODE_SILENT, which suppresses every alert; vibrate mode still
		// lets the ringtone play when sound is on.
		int ringerMode = audio.getRingerMode();
		boolean trunOffNotice = ringerMode == 0;

		// Sound and vibrate both on: ring and vibrate; sound only: ring; vibrate only: vibrate;
		// both off: nothing. isNotifying is cleared on every return path.
		if (AppSession.getInstance().isSoundEnabled() && AppSession.getInstance().isVibrateEnabled()) {
			if (trunOffNotice) {
				isNotifying = false;
				return;
			}
			playRingtone();
			vibrateDevice();
		} else if (AppSession.getInstance().isSoundEnabled() && !AppSession.getInstance().isVibrateEnabled()) {
			if (trunOffNotice) {
				isNotifying = false;
				return;
			}
			playRingtone();
		} else if (!AppSession.getInstance().isSoundEnabled() && AppSession.getInstance().isVibrateEnabled()) {
			if (trunOffNotice) {
				isNotifying = false;
				return;
			}
			vibrateDevice();
		}
		isNotifying = false;
	}

	/**
	 * 播放铃声
	 */
	private void playRingtone() {
		try {
			// reset returns a reused player to its idle state so setDataSource is accepted again.
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			} else {
				mediaPlayer.reset();
			}
			mediaPlayer.setDataSource(this, RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION));
			mediaPlayer.setLooping(false);
			// prepare blocks the worker thread while loading; any failure, such as a missing
			// default sound, is printed and no sound plays.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 震动
	 */
	private void vibrateDevice() {
		Vibrator myVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Waits 300 ms, then vibrates for 500 ms; -1 means the pattern plays once.
		myVibrator.vibrate(new long[] { 300, 500 }, -1);
	}
}

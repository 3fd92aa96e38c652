/*
 * Runs a one-to-one chat screen for the user identified by chatId, read from router parameters,
 * and hands message loading, sending, calls, diamonds and menu actions to VChatPresenter. onCreate
 * binds views, starts a keyboard-height probe and reads the chat parameters. It then has the
 * presenter check notification entry, call end and balance before initialising and loading the
 * chat, and registers with EventBus last. EventBus subscribers turn incoming messages, send
 * results, voice downloads, destroy updates, hang-ups and diamond changes into presenter calls or
 * view updates. The exit paths here call leaveChat before finishing, which clears this chat's
 * unread count and posts RecentChangedEvent.
 */
package braberio.renvefen.com.inbox.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import braberio.renvefen.com.utils.DensityUtils;
import braberio.renvefen.com.utils.KeyboardUtils;
import com.renvefen.braberio.common.string.StringUtils;
import braberio.renvefen.com.common.event.DestroyMessageUpdateEvent;
import braberio.renvefen.com.daobase.db.Message;
import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.daobase.db.entity.VoiceMsgDownEvent;
import braberio.renvefen.com.framework.event.BalanceInsufficientEvent;
import braberio.renvefen.com.framework.event.CallClosedEvent;
import braberio.renvefen.com.framework.event.ChatUserDialogEvent;
import braberio.renvefen.com.framework.event.DiamondCountEvent;
import braberio.renvefen.com.framework.event.DiamondEvent;
import braberio.renvefen.com.framework.event.HangUpEvent;
import braberio.renvefen.com.framework.event.MsgIdEvent;
import braberio.renvefen.com.framework.event.MsgSendResultEvent;
import braberio.renvefen.com.framework.event.NotificationClickEvent;
import braberio.renvefen.com.framework.event.RecentChangedEvent;
import braberio.renvefen.com.framework.recyclerview.ChatRecyclerView;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.settings.CallState;
import braberio.renvefen.com.framework.uibase.application.RenveFenApplication;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.framework.view.SuperButton;
import braberio.renvefen.com.inbox.R;
import braberio.renvefen.com.inbox.presenter.VChatPresenter;
import braberio.renvefen.com.inbox.view.ChatInputView;
import braberio.renvefen.com.inbox.view.ChatMenuPopWindow;

/**
 * 聊天 VChat
 */
public class VChatActivity extends RenveFenActivity implements View.OnClickListener {

	/**
	 * 聊天对象ID
	 */
	public long chatId;

	/**
	 * 聊天对象昵称
	 */
	public String chatNickName;

	/**
	 * 聊天对象头像
	 */
	public String chatAvatarUrl;

	/**
	 * Parsed from the CHAT_USER_TYPE parameter only when that parameter is non-empty, otherwise it
	 * stays 0; chats reopened from onNewIntent pass -1.
	 */
	public int chatUserType;

	/**
	 * 接收&发送消息Presenter
	 */
	public VChatPresenter presenter;

	/**
	 * 对方距离
	 */
	public TextView distanceView;

	/**
	 * Title栏右上角ICON
	 */
	public ImageView titleRightIcon;

	/**
	 * 对方距离容器
	 */
	public View distanceLayout;
	/**
	 * Root view
	 */
	public View rootView;
	/**
	 * 聊天布局
	 */
	public View contentLayout;
	/**
	 * 用户弹出窗
	 */
	public View userDialogLayout;
	/**
	 * Title布局
	 */
	public View titleLayout;
	/**
	 * 超时
	 */
	public View timeOutLayout;

	public TextView userNameView;

	public TextView dialogDiamondsView;
	/**
	 * 聊天输入框
	 */
	public ChatInputView chatInputView;
	/**
	 * 消息内容列表
	 */
	public ChatRecyclerView chatRecyclerView;

	/**
	 * 底部钻石布局
	 */
	public View diamondLayout;

	/**
	 * 底部钻石数量
	 */
	public TextView diamondNumView;

	/**
	 * 挂断键
	 */
	public SuperButton endCallButton;

	/**
	 * 计时器
	 */
	public Chronometer callTimer;

	public boolean isFirstLoad = true;

	/**
	 * 跳转私聊
	 * @param chatNickName 聊天对方昵称
	 * @param chatAvatarUrl 聊天对方头像
	 * @param chatId 聊天对方ID
	 * @param userType 聊天对方类型
	 */
	public static void openChat(Context context, String chatNickName, String chatAvatarUrl, long chatId, int userType) {
		// Every value, numbers included, goes into the JSON as a string; for example chatId 42
		// becomes "42". The router then opens the URI built for the VCHAT path.
		Map<String, String> value = new HashMap<String, String>();
		value.put("chatId", chatId + "");
		value.put("chatNickName", chatNickName);
		value.put("chatAvatarUrl", chatAvatarUrl);
		value.put("chatUserType", userType + "");
		JSONObject json = new JSONObject(value);
		String uri = UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.VCHAT, json);
		UriRouter.getInstance().open(context, uri);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// The id must be numeric: Long.parseLong throws on anything else, and nothing in this
			// method catches it.
			long chat_id = Long.parseLong(UIInterpreterParam.getParam(UIInterpreterParam.UIParam.CHAT_ID, intent));
			// A different user makes this screen clear its own unread count, close, and open a new
			// chat through the router without reading a user type, passing -1 instead.
			if (chat_id != chatId) {
				String chatNickName = UIInterpreterParam.getParam(UIInterpreterParam.UIParam.CHAT_NICK_NAME, intent);
				String chatAvatarUrl = UIInterpreterParam.getParam(UIInterpreterParam.UIParam.CHAT_AVATAR, intent);

				leaveChat();
				finish();
				openChat(this, chatNickName, chatAvatarUrl, chat_id, -1);
			}
			// Reloads the chat data even when the id matched; for a different id this runs on the
			// presenter of the activity that is finishing.
			presenter.loadChatData();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vchat);

		// bindViews must come first, because setupKeyboardListener uses rootView and
		// checkCallState uses chatInputView.
		bindViews();
		setupKeyboardListener();
		// chatId is set here, so this step must precede checkCallState, which compares the active
		// call's user with it.
		parseIntent();
		presenter = new VChatPresenter(this);
		titleBar.setCustomTitleBar(-1);

		presenter.checkNotificationEntry();

		//		检测当前是否有通话
		checkCallState();

		presenter.checkCallEnded();

		presenter.checkBalance();

		presenter.initChat();

		presenter.loadChatData();

		// Registered only after the views and presenter exist, so no subscriber can run before
		// they are ready.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initBackListener() {
		// The title bar's back arrow also clears unread state before closing, the same way the
		// hardware back key does.
		titleBar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leaveChat();
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		presenter.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each time the screen leaves the foreground, the presenter is paused and then asked to
		// save its state.
		presenter.pause();
		presenter.saveState();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The presenter is destroyed and released before super.onDestroy, and detached only after
		// the activity has unregistered from EventBus.
		presenter.destroy();
		presenter.release();
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		presenter.detach();
	}

	@Override
	public void onBackPressed() {
		leaveChat();
		super.onBackPressed();
	}

	/**
	 * 最后一条聊天信息所有未读标记取消
	 */
	private void leaveChat() {
		presenter.onLeaveChat();
		// Resets the unread counter of this user's VCHAT-type recent entry, then posts
		// RecentChangedEvent for subscribers to refresh.
		YSDaoMaster.getInstance().cleanRecentUnReadNumber(chatId, YSDaoMaster.TYPE_VCHAT);
		EventBus.getDefault().post(new RecentChangedEvent());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dialog_lookQQ_tv) {/** 查看QQ **/

			// Viewing QQ and viewing WeChat share the same check, VIP plus privilege 1008, and the
			// same presenter call; failing either part shows the upgrade tip.
			if (AppSession.getInstance().isVip() && AppSession.getInstance().hasPrivilege(1008)) {
				presenter.handleUserAction(true);
			} else {
				presenter.showUpgradeTip();
			}
		} else if (v.getId() == R.id.dialog_lookWX_tv) {/** 查看微信 **/

			if (AppSession.getInstance().isVip() && AppSession.getInstance().hasPrivilege(1008)) {
				presenter.handleUserAction(true);
			} else {
				presenter.showUpgradeTip();
			}
		} else if (v.getId() == R.id.dialog_sendGift_tv) {/** 赠送礼物 **/
			presenter.sendGift();
		} else if (v.getId() == R.id.dialog_diamonds_tv) {/** 领取钻石 **/
			presenter.claimDiamonds();
		} else if (v.getId() == R.id.chat_title_left_iv) {/** 关闭私聊 **/

			leaveChat();
			finish();
		} else if (v.getId() == R.id.chat_title_right_iv) {

			presenter.onMenuShow();
			// A new menu is built on each tap. Block calls handleUserAction(false), the
			// counterpart of the true passed by the contact buttons, and report opens
			// ReportUserActivity with chatId as "report_id".
			ChatMenuPopWindow menu = new ChatMenuPopWindow(VChatActivity.this);

			menu.setOnMenuClickListener(new ChatMenuPopWindow.OnMenuClickListener() {

				@Override
				public void onBlock() {

					presenter.handleUserAction(false);
				}

				@Override
				public void onReport() {

					Intent it = new Intent(VChatActivity.this, ReportUserActivity.class);
					it.putExtra("report_id", chatId);
					startActivity(it);
				}
			});

			// onMenuShow before showing and onMenuDismiss on dismissal bracket the menu's lifetime
			// for the presenter.
			menu.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					presenter.onMenuDismiss();
				}
			});

			menu.showAsDropDown(v);
		} else if (v.getId() == R.id.avchat_end_tv) {
			presenter.endCall();
		}
	}

	/**
	 * 消息不属于当前会话不显示
	 */
	@Subscribe(priority = 3, threadMode = ThreadMode.POSTING)
	public void onMessageEvent(final Message message) {
		Log.e("MSGAABB", "Chat message: " + message.toString());
		// Because && binds tighter than ||, this accepts a null message or a chat message (isChat
		// 1) from the current partner; any other message passes on to lower-priority subscribers.
		if (message == null || message.getFromId() == chatId && message.getIsChat() == 1) {
			// Cancelling is allowed because this subscriber uses POSTING mode, and it keeps
			// lower-priority subscribers from seeing the message. The presenter call moves to the
			// UI thread because the poster may be on any thread.
			EventBus.getDefault().cancelEventDelivery(message);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					presenter.onReceiveMessage(message);
				}
			});
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final VoiceMsgDownEvent event) {

		presenter.onVoiceDownloaded(event.msgID, event.voicePath);
	}

	/**
	 * Message send/fail server receive
	 * @param event msgID
	 */
	@Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MsgSendResultEvent event) {
		// After the presenter marks the message as sent, the recipient id stored for that message
		// id is used to refresh the latest-chat entry.
		presenter.onMessageSent(event.msgId);
		//		更新最新会话
		RenveFenApplication.getInstance().updateLatestChat(YSDaoMaster.getInstance().queryMsgToIdByMsgID(event.msgId), false);
		//		如果是打招呼消息被接收，改变引导
		if (presenter.getLatestMessage() != null && presenter.getLatestMessage().getTrustMsgStatus() == 1) {
			if (!presenter.isTrustHandled()) {
				RenveFenApplication.getInstance().changeGuide(chatId, event.msgId);
			}
		}
	}

	/**
	 * 会话返回结果
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MsgIdEvent event) {
		presenter.onSessionResult(event.getMsgId());
	}

	/**
	 * 余额不足
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(BalanceInsufficientEvent event) {
		presenter.onBalanceInsufficient();
	}

	/**
	 * 用户点击对话框
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onChatUserDialogEvent(final ChatUserDialogEvent event) {
		if (event == null) {
			return;
		}

		if (event.getType() == 1) {
		}
	}

	/**
	 * 消息销毁回调在主线程
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(DestroyMessageUpdateEvent event) {
		Log.d("AABBCC", "DestroyMessageUpdateEvent: " + event.toString());
		// A destroyed message is removed from the chat; a non-destroyed one is passed to
		// fetchDestroyedMessage with its message id and chat id.
		if (event != null && event.isDestroyed()) {
			presenter.removeDestroyedMessage(event.getMsgId(), event.getChatId());

		} else if (event != null && !event.isDestroyed()) {
			presenter.fetchDestroyedMessage(event.getMsgId(), event.getChatId());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBuyDiamondsEvent(DiamondEvent event) {
		if (event != null) {
			// Any non-null DiamondEvent triggers the presenter call; the event's contents are not
			// read.
			presenter.onDiamondsBought();
		}
	}

	//	点击通知消息事件
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(NotificationClickEvent event) {
		// A notification click for this same user closes the screen, clearing unread state first.
		if (event != null && event.getUserId() == chatId) {
			leaveChat();
			finish();
		}
	}

	/**
	 * 钻石数量
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(DiamondCountEvent event) {
		if (diamondNumView != null) {
			// The count comes from AppSession, not from the event, and is followed by the "钻" unit
			// suffix.
			diamondNumView.setText(getString(R.string.inbox_msg_chat_diamondstab) + AppSession.getInstance().getDiamondCount() + "钻");
		}
	}

	@Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
	public void onMessageEvent(HangUpEvent event) {
		// Priority 2 places this below the message subscriber. A hang-up for this chat ends the
		// call on the UI thread and stops delivery here, while hang-ups for other users continue
		// to other subscribers.
		if (event.getUserId() == chatId) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					presenter.endCall();
				}
			});

			EventBus.getDefault().cancelEventDelivery(event);
		}
	}

	/**
	 * 关闭通话
	 */
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onMessageEvent(CallClosedEvent event) {
		if (callTimer != null) {
			// Runs on the posting thread and only stops the timer; nothing else about the call is
			// changed here.
			callTimer.stop();
		}
	}

	/**
	 * 绑定视图资源
	 */
	private void bindViews() {
		//		Root view
		rootView = findViewById(R.id.chat_root_view);
		//		底部输入
		chatInputView = (ChatInputView) findViewById(R.id.chat_input_view);
		// Marks the input view as the VChat variant before the remaining views are looked up.
		chatInputView.setVChat(true);
		chatRecyclerView = (ChatRecyclerView) findViewById(R.id.chat_body_recycleview);
		//		对方信息Layout
		userDialogLayout = findViewById(R.id.user_dialog_lay);
		//		对方昵称
		userNameView = (TextView) findViewById(R.id.chat_userName_tv);
		distanceView = (TextView) findViewById(R.id.chat_distance_tv);
		titleRightIcon = (ImageView) findViewById(R.id.chat_title_right_iv);
		distanceLayout = findViewById(R.id.chat_distance_ll);
		dialogDiamondsView = (TextView) findViewById(R.id.dialog_diamonds_tv);
		titleLayout = findViewById(R.id.chat_title_rl);

		titleRightIcon.setOnClickListener(this);

		endCallButton = (SuperButton) findViewById(R.id.avchat_end_tv);
		callTimer = (Chronometer) findViewById(R.id.vchat_ch_tv);
		timeOutLayout = findViewById(R.id.vchat_time_out_rl);
		diamondNumView = (TextView) findViewById(R.id.diamond_num_tv);
		contentLayout = findViewById(R.id.chat_content_fl);
		diamondLayout = findViewById(R.id.dimaond_ll);
		// Users of type 2 never see the bottom diamond bar.
		if (AppSession.getInstance().getUserType() == 2) {
			diamondLayout.setVisibility(View.GONE);
		}

		findViewById(R.id.chat_title_left_iv).setOnClickListener(this);
		findViewById(R.id.dialog_diamonds_tv).setOnClickListener(this);
		findViewById(R.id.dialog_lookQQ_tv).setOnClickListener(this);
		findViewById(R.id.dialog_lookWX_tv).setOnClickListener(this);
		findViewById(R.id.dialog_sendGift_tv).setOnClickListener(this);

		endCallButton.setOnClickListener(this);

		// When a keyboard height was saved earlier, the bottom panel is sized to the screen width
		// by that height and placed below the input row.
		if (KeyboardUtils.getKeyboardHeight() != 0) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(this),
					KeyboardUtils.getKeyboardHeight());
			layoutParams.addRule(RelativeLayout.BELOW, R.id.vci_input_out_ll);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			chatInputView.bottomPanel.setLayoutParams(layoutParams);
		}
	}

	/**
	 * 获取上一个页面传来的用户信息
	 */
	private void parseIntent() {
		if (getIntent() != null) {
			try {
				// All fields share one try block. If the id fails to parse, the remaining fields
				// are skipped and chatId stays 0.
				chatId = Long.parseLong(UIInterpreterParam.getParam(UIInterpreterParam.UIParam.CHAT_ID, getIntent()));
				chatNickName = UIInterpreterParam.getParam(UIInterpreterParam.UIParam.CHAT_NICK_NAME, getIntent());
				chatAvatarUrl = UIInterpreterParam.getParam(UIInterpreterParam.UIParam.CHAT_AVATAR, getIntent());
				String type = UIInterpreterParam.getParam(UIInterpreterParam.UIParam.CHAT_USER_TYPE, getIntent());
				if (!StringUtils.isEmpty(type)) {
					chatUserType = Integer.parseInt(type);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Bottom of the visible frame at the first layout pass, taken as the baseline with no keyboard
	 * shown.
	 */
	private int initialBottom = 0;
	/**
	 * Holds -1 until the first layout pass, which only records a height.
	 */
	public int lastKeyboardHeight = -1;
	public int keyboardHeight = -1;
	public void setupKeyboardListener(){
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
				// Assumes the keyboard is hidden on the first layout, whose bottom becomes the
				// baseline.
				if (initialBottom == 0) {
					initialBottom = r.bottom;
				}

				// For example, a baseline of 1920 and a visible bottom of 1100 give 820 px.
				keyboardHeight = initialBottom - r.bottom;
				// The first callback only records the height. Later, the first change to a
				// positive height saves it through KeyboardUtils and removes the listener, so the
				// probe saves at most once per activity.
				if(lastKeyboardHeight == -1){

				}else if(keyboardHeight != lastKeyboardHeight && keyboardHeight > 0){
					rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					KeyboardUtils.saveKeyboardHeight(keyboardHeight);
				}
				lastKeyboardHeight = keyboardHeight;
			}
		});
	}

	public void collapseContent() {
		// Pins the chat area at its current pixel height with weight 0, so it no longer shares
		// leftover space in its LinearLayout.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
		layoutParams.height = contentLayout.getHeight();
		layoutParams.weight = 0;
	}

	public void expandContent() {
		// The restore waits 200 ms on the input layout's message queue; weight 1 then lets the
		// chat area fill free space again.
		chatInputView.inputLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
				layoutParams.weight = 1;
				// With a saved keyboard height, the bottom panel is resized, this time without
				// CENTER_IN_PARENT, and the list scrolls to item 0; without a saved height neither
				// happens.
				if (KeyboardUtils.getKeyboardHeight() != 0) {
					RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(VChatActivity.this),
							KeyboardUtils.getKeyboardHeight());
					layoutParams2.addRule(RelativeLayout.BELOW, R.id.vci_input_out_ll);
					chatInputView.bottomPanel.setLayoutParams(layoutParams2);
					if(chatRecyclerView != null){
						chatRecyclerView.scrollToItem(0);
					}
				}
			}
		}, 200);
	}

	private void checkCallState() {
		CallState state = AppSession.getInstance().getCallState();
		// Only an unfinished call with this chat's user makes the input view visible; otherwise
		// its visibility is left unchanged.
		if (state != null && !state.isFinished()) {
			if (state.getUserId() == chatId) {
				chatInputView.setVisibility(View.VISIBLE);
			}
		}
	}
}

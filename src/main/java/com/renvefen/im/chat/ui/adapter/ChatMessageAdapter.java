/*
 * Feeds a list of chat messages to an Android list view and picks a left (received) or right
 * (sent) row layout for each one from its numeric content type (mType) and its direction (type).
 * getItemViewType stores the row's message in currentMsg, and getView then reads the content type
 * from that field, so getView uses whatever message getItemViewType last stored. getView builds or
 * reuses a MsgViewHolder and fills the time, send-state, avatar and content parts through the bind
 * methods. lastTime carries the previous message's creation time into bindTime, so a timestamp
 * close to its neighbour can be hidden. Avatar and voice-bubble clicks go to AvatarClickListener
 * and VoiceClickListener, which call back into this adapter or play the clip.
 */
package com.renvefen.im.chat.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvefen.common.datetime.DateUtils;
import com.renvefen.common.text.StringUtil;
import com.renvefen.entity.eventbus.MainEntity;
import com.renvefen.im.R;
import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.db.ChatPersonInfoDB;
import com.renvefen.im.chat.db.MsgInfo;
import com.renvefen.im.chat.im.constants.MsgMethod;
import com.renvefen.im.chat.im.messages.ClientManage;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;
import com.renvefen.im.common.chat.common.SimpleCommonUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi") public class ChatMessageAdapter extends BaseAdapter {
	public LayoutInflater			inflater;
	/**
	 * Static, so each new adapter replaces the activity used by every instance, including the bare
	 * View made in getView's default branch.
	 */
	public static ChatActivity	activity;
	private List<MsgInfo> msgList = new ArrayList<MsgInfo>();
	/**
	 * Voice-bubble width bounds in pixels, set once in the constructor from the screen width.
	 */
	private int       maxBubbleWidth;
	private int       minBubbleWidth;
	/**
	 * Must exceed the largest value getItemViewType returns, which is 18 for sent type-8 text,
	 * because list views require view types below this count.
	 */
	private final int viewTypeCount = 19;
	/**
	 * Message last read by getItemViewType; getView reads its content type from here, and
	 * getMessageType looks up the position only while this is still null.
	 */
	public  MsgInfo   currentMsg;
	/**
	 * Creation time of the row above the one being built, or null for the first row; getView sets
	 * it and bindTime compares against it.
	 */
	public String   lastTime;


	public ChatMessageAdapter(ChatActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);

		WindowManager manager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(dm);
		// For a display 1080 pixels wide this gives 756 and 162.
		maxBubbleWidth = (int)(dm.widthPixels * 0.7f);
		minBubbleWidth = (int)(dm.widthPixels * 0.15f);

	}
	/**
	 * Returns the direction code parsed from currentMsg's type string, or -1 when that string is
	 * blank; a non-numeric string throws NumberFormatException.
	 */
	public int getMessageType(int position) {
		if (currentMsg == null) {
			currentMsg = msgList.get(position);
		}

		if(!TextUtils.isEmpty(currentMsg.getType())) return Integer.parseInt(currentMsg.getType());
		else return   -1;
	}

	/**
	 * The label is made visible first because a recycled row may still be hidden from an earlier
	 * bind.
	 */
	public void bindTime(int ingoreType,int messageType,TextView textView,String dateTime) {
		if (null != textView) {
			textView.setVisibility(View.VISIBLE);
			// With a as the minutes from lastTime and b as the minutes from now, as
			// DateUtils.minutesBetween returns them: a = 3 and b = 0 shows "刚刚"; a = 1 and b = 5
			// hides the label; a = 3 and b = 5 prints dateTime. With no lastTime only b counts:
			// below 1 hides the label, otherwise dateTime is shown.
			if (null!=lastTime&&DateUtils.minutesBetween(lastTime, dateTime) >= 1&&DateUtils.minutesBetween(DateUtils.getCurrentDateTime(), dateTime) < 1) {
				textView.setText("刚刚");
			} else if(null!=lastTime&&DateUtils.minutesBetween(lastTime, dateTime) <= 1||DateUtils.minutesBetween(DateUtils.getCurrentDateTime(), dateTime) < 1)
			{
				textView.setVisibility(View.GONE);
			}
			else
			{
				textView.setText(dateTime);
			}
		}
	}

	/**
	 * Sizes the voice bubble in proportion to the length number held in extr1; a blank value
	 * counts as 0 and a non-numeric one throws NumberFormatException.
	 */
	public void setVoiceLayout(int ingoreType,int messageType,FrameLayout voiceLayout,String voicePath,TextView recorderTime,String extr1) {
		if (null != voiceLayout) {
			int useTime = 0;
			if(StringUtil.isBlank(extr1)) extr1 = "0";
			useTime = Integer.parseInt(extr1);
			if (useTime > 60) {
				//长度大于60的时候不进行处理
			}
			ViewGroup.LayoutParams lParams = voiceLayout.getLayoutParams();
			// width = min + max / 60 * length; with 756 and 162, a length of 30 gives 162 + 378 =
			// 540 pixels and 0 gives 162. The empty branch above leaves lengths over 60 as they
			// are, so 90 gives 162 + 1134 = 1296.
			lParams.width = (int) (minBubbleWidth + (maxBubbleWidth/60f*Integer.parseInt(extr1)));
			voiceLayout.setLayoutParams(lParams);
			// A new listener on each bind keeps a recycled bubble playing the path of the message
			// it now shows.
			voiceLayout.setOnClickListener(new VoiceClickListener(this, voicePath));
		}
	}

	//目前发送状态不显示，进度条和提示都隐藏
	public void bindSendState(int ingoreType,int messageType, TextView spot_red, int state,ProgressBar progressBar) {
		// Received rows leave progressBar null, so it gets its own null check.
		if (null != spot_red) {
			if (null!=progressBar)progressBar.setVisibility(View.GONE);
			spot_red.setVisibility(View.GONE);
		}
	}

	public void bindText(int ingoreType,int messageType, TextView textView, String message) {
		if (null != textView) {
			// Type 8 messages are rendered as HTML; every other type goes through the emoticon
			// filter.
			if(ingoreType== 8)
				textView.setText(Html.fromHtml(message));
			else
				SimpleCommonUtils.spannableEmoticonFilter(textView,  message);
		}
	}

	/**
	 * Looks up the stored person by the two ids in the given order; getView passes the friend id
	 * first. Without a record the image view is not updated, but the click listener is still
	 * attached.
	 */
	public void bindAvatar(String userId,String friendId, ImageView imageView) {
		if (null != imageView) {
			//获取其它会员的用户数据
			ChatPersonInfo chatPersonInfo = ChatPersonInfoDB.getInstance().findChatPersonInfoById(userId,friendId);
			if (null!=chatPersonInfo) {
				displayImage2(chatPersonInfo.getPhotoUrl(), imageView);
			}
			imageView.setOnClickListener(new AvatarClickListener(this, userId,friendId));

		}
	}

	public void bindImage(int ingoreType,int messageType, ImageView imageView, String fileUri) {
 		displayImage2(fileUri, imageView);
	}
	public void bindEmptyImage(int ingoreType,int messageType, ImageView imageView, String fileUri) {
	}

	/**
	 * Only the reference is swapped, so the list redraws only after notifyDataSetChanged; a null
	 * list gives a count of zero.
	 */
	public void setMsgList(List<MsgInfo> msgList) {
		this.msgList = msgList;
	}

	public void displayImage2(String uri, ImageView imageView) {
		if(null!=imageView) ImageLoader.getInstance().displayImage(uri, imageView);
	}


	@Override
	public int getCount() {
		return msgList == null ? 0 : msgList.size();
	}

	@Override
	public Object getItem(int position) {
		// An out-of-range position throws from List.get.
		return msgList == null ? null : msgList.get(position);
	}

	/**
	 * Posts a MainEntity with code 3 and the user id to the default EventBus unless the stored
	 * record has user type "3"; a missing record also leads to a post.
	 */
	public void postUserEvent(String userId,String  friendId) {
		ChatPersonInfo chatPersonsInfo = ChatPersonInfoDB.getInstance().findChatPersonInfoById(userId, friendId);
		if(null == chatPersonsInfo || !"3".equals(chatPersonsInfo.getUserType())) {
			MainEntity object = new MainEntity(3, null);
			object.mUserId = userId;
			de.greenrobot.event.EventBus.getDefault().post(object);
		}
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	/**
	 * Received rows map to the content type itself and sent rows to content type + 10, so mType
	 * "3" gives 3 when received and 13 when sent. An unknown content type or direction gives 0,
	 * the empty row, and a null entry gives -1, which ListView treats as a row it does not
	 * recycle.
	 */
	@Override
	public int getItemViewType(int position) {
		//根据消息类型和方向（发送/接收）确定视图类型
		int type;
		if(null!=msgList.get(position)) {
			// getView reads the content type from this field, not from the list.
			currentMsg = msgList.get(position);
			if(!TextUtils.isEmpty(currentMsg.getmType()))type= Integer.parseInt(currentMsg.getmType());
			else							 type=  -1;
			int messageType;
			if(!TextUtils.isEmpty(currentMsg.getType()))messageType = Integer.parseInt(currentMsg.getType());
			else                               			    messageType = -1;
			switch (type) {
				case 2 :
					return MsgMethod.METHOD_RECEIVE ==messageType ? 2 :
							MsgMethod.METHOD_SEND ==messageType ? 12 :
							0;
				case 8 :
					return MsgMethod.METHOD_RECEIVE ==messageType ? 8 :
							MsgMethod.METHOD_SEND ==messageType ? 18 :
							0;
				case 3 :
					return	 MsgMethod.METHOD_RECEIVE ==messageType ? 3 :
							 MsgMethod.METHOD_SEND ==messageType ? 13 :
							 0;
				case 6 :
					return 	 MsgMethod.METHOD_RECEIVE ==messageType ? 6 :
							 MsgMethod.METHOD_SEND ==messageType ? 16 :
							 0;
				case 5 :
					return   MsgMethod.METHOD_RECEIVE ==messageType ? 5 :
							 MsgMethod.METHOD_SEND ==messageType ? 15 :
							 0;
				default:
					return 0;
			}
		}
		return -1;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Rows never act as selectable list items; clicks reach only the listeners set on child
		// views.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgViewHolder messageHolder = null;
		MsgInfo msgInfo = msgList.get(position);
		// Gives bindTime the previous row's creation time; the first row has none, so its label
		// depends only on its own age.
		lastTime = position > 0 ? msgList.get(position - 1).getCreatTime() : null;
		//这里面的type表示消息类型
		int type;
		// Reads the content type from currentMsg rather than msgInfo, so getItemViewType must
		// already have set it for this position; a null currentMsg throws here.
		if(!TextUtils.isEmpty(currentMsg.getmType()))type= Integer.parseInt(currentMsg.getmType());
		else type= -1;
		//这是代表方向
		int msgDirection = getMessageType(position);
		// A message with neither direction gets the empty row, as getItemViewType gives it type 0.
		if (MsgMethod.METHOD_RECEIVE != msgDirection && MsgMethod.METHOD_SEND != msgDirection) type = -1;

		switch (type) {
			// Types 2 and 8 share the text layouts and differ only in how bindText renders the
			// message; in every branch a non-numeric msgState throws when it is parsed for
			// bindSendState.
			case 2 :
			case 8 :

				if(MsgMethod.METHOD_RECEIVE == msgDirection) {
					//接收到消息的处理
					if (convertView == null) {
						// A holder is built only for a fresh view; a recycled view brings back the
						// holder stored as its tag, and that holder fits because the view type has
						// already fixed the layout.
						messageHolder = new MsgViewHolder(this);
						messageHolder.position = position;
						convertView = inflater.inflate(R.layout.chat_text_left_layout, null);
						messageHolder.contentText = (TextView) convertView.findViewById(R.id.text_left);
						messageHolder.timeView = (TextView) convertView.findViewById(R.id.time);
						messageHolder.avatarView = (ImageView) convertView.findViewById(R.id.img_left);
						messageHolder.spotRed = (TextView) convertView.findViewById(R.id.spot_red);
						convertView.setFocusable(true);
						convertView.setTag(messageHolder);
					} else {
						messageHolder = (MsgViewHolder) convertView.getTag();
					}
					// Received rows show the other party's avatar and get the click listener; sent
					// rows show the current user's photo with no listener.
					bindAvatar(msgInfo.getFrendId(), msgInfo.getCurrentUserId(),messageHolder.avatarView);
				}else if(MsgMethod.METHOD_SEND == msgDirection) {
					//发送消息的处理
					if (convertView == null) {
						messageHolder = new MsgViewHolder(this);
						messageHolder.position = position;
						convertView = inflater.inflate(R.layout.chat_text_right_layout, null);
						messageHolder.contentText = (TextView) convertView.findViewById(R.id.text_right);
						messageHolder.timeView 	  = (TextView) convertView.findViewById(R.id.time);
						messageHolder.avatarView  = (ImageView) convertView.findViewById(R.id.img_right);
						messageHolder.spotRed 	  = (TextView) convertView.findViewById(R.id.spot_red);
						messageHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.spot_red_ProgressBar);
						convertView.setFocusable(true);
						convertView.setTag(messageHolder);
					} else {
						messageHolder = (MsgViewHolder) convertView.getTag();
					}
					//设置自己的头像
					displayImage2(ClientManage.getInstance().getUserPhotoUrl(), messageHolder.avatarView);
				}
				//绑定发送时间
				bindTime(type, msgDirection, messageHolder.timeView, msgInfo.getCreatTime());
				//绑定发送状态
				bindSendState(type, msgDirection, messageHolder.spotRed, Integer.parseInt(msgInfo.getMsgState()), messageHolder.progressBar);
				//绑定消息内容
				bindText(type, msgDirection, messageHolder.contentText, msgInfo.getMsg());
				break;
			// Image rows pass msg to bindImage, which loads it as the image URI through the shared
			// image loader.
			case 3 :
				if(MsgMethod.METHOD_RECEIVE == msgDirection) {
					//接收到消息的处理
					if (convertView == null) {
						messageHolder = new MsgViewHolder(this);
						messageHolder.position = position;
						convertView = inflater.inflate(R.layout.chat_img_left_layout, null);
						messageHolder.contentImage = (ImageView) convertView.findViewById(R.id.content_img_left);
						messageHolder.timeView = (TextView) convertView.findViewById(R.id.time);
						messageHolder.avatarView = (ImageView) convertView.findViewById(R.id.img_left);
						messageHolder.spotRed = (TextView) convertView.findViewById(R.id.spot_red);
						convertView.setFocusable(true);
						convertView.setTag(messageHolder);
					} else {
						messageHolder = (MsgViewHolder) convertView.getTag();
					}
					bindAvatar(msgInfo.getFrendId(), msgInfo.getCurrentUserId(),messageHolder.avatarView);
				}else  if(MsgMethod.METHOD_SEND == msgDirection) {
					//发送消息的处理
					if (convertView == null) {
						messageHolder = new MsgViewHolder(this);
						messageHolder.position = position;
						convertView  		  = inflater.inflate(R.layout.chat_img_right_layout, null);
						messageHolder.contentImage= (ImageView) convertView.findViewById(R.id.content_img_right);
						messageHolder.timeView    = (TextView) convertView.findViewById(R.id.time);
						messageHolder.avatarView  = (ImageView) convertView.findViewById(R.id.img_right);
						messageHolder.spotRed 	  = (TextView) convertView.findViewById(R.id.spot_red);
						messageHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.spot_red_ProgressBar);
						convertView.setFocusable(true);
						convertView.setTag(messageHolder);
					} else {
						messageHolder = (MsgViewHolder) convertView.getTag();
					}
					//设置自己的头像
					displayImage2(ClientManage.getInstance().getUserPhotoUrl(), messageHolder.avatarView);
				}
				//绑定发送时间
				bindTime(type, msgDirection, messageHolder.timeView, msgInfo.getCreatTime());
				//绑定发送状态
				bindSendState(type, msgDirection, messageHolder.spotRed, Integer.parseInt(msgInfo.getMsgState()), messageHolder.progressBar);
				//绑定图片
				bindImage(type, msgDirection, messageHolder.contentImage, msgInfo.getMsg());
			break;

			// Voice rows pass msg as the clip path and extr1 as its length to setVoiceLayout,
			// which sizes the bubble and attaches playback.
			case 6 :
				if(MsgMethod.METHOD_RECEIVE == msgDirection) {
					//接收到消息的处理
					if (convertView == null) {
						messageHolder = new MsgViewHolder(this);
						messageHolder.position = position;
						convertView = inflater.inflate(R.layout.chat_voice_left_layout, null);

						messageHolder.recorderAnim = convertView.findViewById(R.id.id_recorder_anim);
						messageHolder.recorderLength = (FrameLayout) convertView.findViewById(R.id.recorder_length);
						messageHolder.recorderTime	  = (TextView) convertView.findViewById(R.id.recorder_time);

						messageHolder.timeView 		 = (TextView) convertView.findViewById(R.id.time);
						messageHolder.avatarView  	 = (ImageView) convertView.findViewById(R.id.img_left);
						messageHolder.spotRed 	  	 = (TextView) convertView.findViewById(R.id.spot_red);
						convertView.setFocusable(true);
						convertView.setTag(messageHolder);
					} else {
						messageHolder = (MsgViewHolder) convertView.getTag();
					}
					bindAvatar(msgInfo.getFrendId(), msgInfo.getCurrentUserId(),messageHolder.avatarView);
				}else  if(MsgMethod.METHOD_SEND == msgDirection) {
					//发送消息的处理
					if (convertView == null) {
						messageHolder = new MsgViewHolder(this);
						messageHolder.position = position;
						convertView  		 = inflater.inflate(R.layout.chat_voice_right_layout, null);
						messageHolder.recorderAnim = convertView.findViewById(R.id.id_recorder_anim);
						messageHolder.recorderLength = (FrameLayout) convertView.findViewById(R.id.recorder_length);
						messageHolder.recorderTime	  = (TextView) convertView.findViewById(R.id.recorder_time);
						messageHolder.timeView 		  = (TextView) convertView.findViewById(R.id.time);
						messageHolder.avatarView  	  = (ImageView) convertView.findViewById(R.id.img_right);
						messageHolder.spotRed 	  	  = (TextView) convertView.findViewById(R.id.spot_red);
						messageHolder.progressBar	  = (ProgressBar) convertView.findViewById(R.id.spot_red_ProgressBar);
						convertView.setFocusable(true);
						convertView.setTag(messageHolder);
					} else {
						messageHolder = (MsgViewHolder) convertView.getTag();
					}
					//设置自己的头像
					displayImage2(ClientManage.getInstance().getUserPhotoUrl(), messageHolder.avatarView);
				}
				//绑定发送时间
				bindTime(type, msgDirection, messageHolder.timeView, msgInfo.getCreatTime());
				//绑定发送状态
				bindSendState(type, msgDirection, messageHolder.spotRed, Integer.parseInt(msgInfo.getMsgState()), messageHolder.progressBar);
				//绑定音频 voiceTime
				setVoiceLayout(type, msgDirection, messageHolder.recorderLength, msgInfo.getMsg(), messageHolder.recorderTime, msgInfo.getExtr1());
				break;
			// Location rows use their own layouts with the same time, state and avatar binding as
			// the other types.
			case 5 :

				if(MsgMethod.METHOD_RECEIVE == msgDirection) {
					//接收到消息的处理
					if (convertView == null) {
						messageHolder = new MsgViewHolder(this);
						messageHolder.position = position;
						convertView = inflater.inflate(R.layout.chat_location_left_layout, null);
						messageHolder.contentImage = (ImageView) convertView.findViewById(R.id.content_img_left);
						messageHolder.timeView = (TextView) convertView.findViewById(R.id.time);
						messageHolder.avatarView = (ImageView) convertView.findViewById(R.id.img_left);
						messageHolder.spotRed = (TextView) convertView.findViewById(R.id.spot_red);
						convertView.setFocusable(true);
						convertView.setTag(messageHolder);
					} else {
						messageHolder = (MsgViewHolder) convertView.getTag();
					}
					bindAvatar(msgInfo.getFrendId(), msgInfo.getCurrentUserId(),messageHolder.avatarView);
				}else   if(MsgMethod.METHOD_SEND == msgDirection) {
					//发送消息的处理
					if (convertView == null) {
						messageHolder = new MsgViewHolder(this);
						messageHolder.position = position;
						convertView  		  = inflater.inflate(R.layout.chat_location_right_layout, null);
						messageHolder.contentImage= (ImageView) convertView.findViewById(R.id.content_img_left);
						messageHolder.timeView    = (TextView) convertView.findViewById(R.id.time);
						messageHolder.avatarView  = (ImageView) convertView.findViewById(R.id.img_right);
						messageHolder.spotRed 	  = (TextView) convertView.findViewById(R.id.spot_red);
						messageHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.spot_red_ProgressBar);
						convertView.setFocusable(true);
						convertView.setTag(messageHolder);
					} else {
						messageHolder = (MsgViewHolder) convertView.getTag();
					}
					//设置自己的头像
					displayImage2(ClientManage.getInstance().getUserPhotoUrl(), messageHolder.avatarView);
				}
				//绑定发送时间
				bindTime(type, msgDirection, messageHolder.timeView, msgInfo.getCreatTime());
				//绑定发送状态
				bindSendState(type, msgDirection, messageHolder.spotRed, Integer.parseInt(msgInfo.getMsgState()), messageHolder.progressBar);
				//绑定地图消息
				bindEmptyImage(type, msgDirection, messageHolder.contentImage, msgInfo.getMsg());
			break;
			default:
				// Rows of no known type get a new bare View; the recycled view is not reused.
				convertView = new View(activity);
				break;
		}
		return convertView;
	}
}

/*
 * Posts and clears a single chat-message notification that opens ChatActivity for a given user.
 * notificationMethod uses a NotificationCompat builder on SDK 11 and above, and the legacy
 * Notification constructor below it. Both paths fill the same custom RemoteViews layout, set
 * auto-cancel and post under the shared ID, so each new message replaces the previous one.
 * cancelNotification removes that same notification.
 */
package com.renvefen.braberio.common;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.renvefen.braberio.R;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;

public class NotificationUtils {

	/**
	 * Serves as both the notification id and the PendingIntent request code; posting and
	 * cancelling rely on the two matching.
	 */
	private static int ID = 9901;

	public static void notificationMethod(Context context, String cont,
			String cont_conten, String userId) {
		if (Build.VERSION.SDK_INT >= 11) {
			afterAPI11(context, cont, cont_conten, userId);
		} else {
			befroeAPI11(context, cont, cont_conten, userId);
		}

	}

	@SuppressLint("NewApi")
	private static void afterAPI11(Context context, String cont,
			String cont_conten, String userId) {
		// Non-VIP users see only the generic new-message prompt in place of the message text.
		if (!VIPUtils.isVip()) {
			cont_conten = context.getString(R.string.new_msg_prompt);
		}
		NotificationManager manager = null;
		Notification notification = null;
		manager = (NotificationManager) context
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);

		notification = builder.setSmallIcon(R.mipmap.app_icon)
				.setTicker(context.getString(R.string.new_msg_prompt))
				.setContentTitle(cont).setContentText(cont_conten).build();

		// 这里设置一些必要信息
		RemoteViews rv = new RemoteViews(context.getPackageName(),
				R.layout.chat_receivemsg_notification);
		rv.setImageViewResource(R.id.image, R.mipmap.app_icon);
		rv.setTextViewText(R.id.title, cont);
		rv.setTextViewText(R.id.content, cont_conten); // 设置TextView的内容
		// Replacing contentView makes the custom layout, not the builder's standard one, the
		// visible notification body.
		notification.contentView = rv; // 把你创建的放入到通知条

		notification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击后馈后消失
		notification.defaults |= Notification.DEFAULT_SOUND;

		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("SEND_CHAT_ACTIVITY_USERID", userId);
		// A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
		// userId extra, so tapping opens the chat of the most recent sender.
		PendingIntent contentIntent = PendingIntent.getActivity(context, ID,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// 把PendingIntent 设为Notification的contentIntent
		notification.contentIntent = contentIntent;
		manager.notify(ID, notification);

	}

	public static void cancelNotification(Context context) {
		NotificationManager manager = null;
		manager = (NotificationManager) context
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// Removes only the notification posted under ID.
		manager.cancel(ID);
	}

	private static void befroeAPI11(Context context, String cont,
			String cont_conten, String userId) {
		NotificationManager manager = null;
		manager = (NotificationManager) context
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

		// 这里设置一些必要信息：顶部图标、提示文字和显示时间
		Notification noti = new Notification(R.mipmap.app_icon, cont,
				System.currentTimeMillis());
		noti.flags |= Notification.FLAG_AUTO_CANCEL;// 点击后馈后消失

		// 创建一个RemoteViews
		RemoteViews rv = new RemoteViews(context.getPackageName(),
				R.layout.chat_receivemsg_notification);
		rv.setImageViewResource(R.id.image, R.mipmap.app_icon);
		rv.setTextViewText(R.id.title, cont);
		// This path always shows a fixed text here, not cont_conten, whatever the VIP state.
		rv.setTextViewText(R.id.content, "收到一条新的消息"); // 设置TextView的内容
		noti.contentView = rv; // 把你创建的放入到通知条

		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("SEND_CHAT_ACTIVITY_USERID", userId);
		PendingIntent contentIntent = PendingIntent.getActivity(context, ID,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// 把PendingIntent 设为Notification的contentIntent
		noti.contentIntent = contentIntent;
		manager.notify(ID, noti);

	}

}

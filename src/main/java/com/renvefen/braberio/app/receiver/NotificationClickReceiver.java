/*
 * Opens the chat screen when a notification is clicked, taking the target user id from an Intent
 * nested inside the broadcast.
 */
package com.renvefen.braberio.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.renvefen.im.chat.ui.chat.activity.ChatActivity;

public class NotificationClickReceiver extends BroadcastReceiver{
	public NotificationClickReceiver() {
		super();
	};

	@Override
	public void onReceive(Context context, Intent intent) {
		Parcelable parcel = intent
				.getParcelableExtra("CHAT_RECEV_DATA");
		// CHAT_RECEV_DATA must be an Intent carrying SEND_CHAT_ACTIVITY_USERID; if the extra is
		// missing, mIntent is null and the next call throws.
		Intent mIntent = (Intent) parcel;
		String userId = mIntent
				.getStringExtra("SEND_CHAT_ACTIVITY_USERID");
		Intent chat = new Intent(context, ChatActivity.class);
		chat.putExtra("SEND_CHAT_ACTIVITY_USERID", userId);
		// Needed because the activity is started from a receiver's context rather than from an
		// activity.
		chat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chat);
	}
	
}

/*
 * Opens ChatActivity for one mailbox row, passing the partner's friendId and nickname in the
 * extras that ChatActivity expects.
 */
package com.renvefen.im.chat.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;

/**
 * Opens the chat with the conversation's partner, as LinkmanItemClickListener does for contacts.
 */
class MailboxItemClickListener implements View.OnClickListener {
	final MailboxAdapter adapter;
	final ChatPersonInfo info;

	MailboxItemClickListener(MailboxAdapter mailboxAdapter, ChatPersonInfo chatpersoninfo) {
		adapter = mailboxAdapter;
		info = chatpersoninfo;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("SEND_CHAT_ACTIVITY_USERID", info.getFriendId());
		bundle.putString("SEND_CHAT_ACTIVITY_USERNAME", info.getNickName());
		// Goes through the adapter's fragment, which is this listener's only way to start an
		// activity.
		adapter.fragment.openActivityWithBundle(ChatActivity.class, bundle);
	}
}

/*
 * Row click on a contact: puts the contact's friend id and nickname into a Bundle under two string
 * keys and asks the owning LinkmanActivity to open ChatActivity with it.
 */
package com.renvefen.im.chat.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;

class LinkmanItemClickListener implements View.OnClickListener {
	final LinkmanAdapter adapter;
	final ChatPersonInfo info;

	LinkmanItemClickListener(LinkmanAdapter linkmanadapter, ChatPersonInfo chatpersoninfo) {
		adapter = linkmanadapter;
		info = chatpersoninfo;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("SEND_CHAT_ACTIVITY_USERID", info.getFriendId());
		bundle.putString("SEND_CHAT_ACTIVITY_USERNAME", info.getNickName());
		adapter.activity.toNext(ChatActivity.class, bundle);
	}
}

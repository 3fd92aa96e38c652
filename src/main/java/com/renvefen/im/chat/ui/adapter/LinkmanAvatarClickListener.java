/*
 * Avatar click on a contact row: posts a MainEntity with code 3 and the contact's user id to the
 * default EventBus, without the user-type check that ChatMessageAdapter.postUserEvent makes.
 */
package com.renvefen.im.chat.ui.adapter;

import android.view.View;

import com.renvefen.entity.eventbus.MainEntity;
import com.renvefen.im.chat.db.ChatPersonInfo;

class LinkmanAvatarClickListener implements View.OnClickListener {
	final LinkmanAdapter adapter;
	final ChatPersonInfo info;

	LinkmanAvatarClickListener(LinkmanAdapter linkmanadapter, ChatPersonInfo chatpersoninfo) {
		adapter = linkmanadapter;
		info = chatpersoninfo;
	}

	@Override
	public void onClick(View view) {
		MainEntity object = new MainEntity(3, null);
		object.mUserId = info.getUserId();
		de.greenrobot.event.EventBus.getDefault().post(object);
	}
}

/*
 * Opens ChatActivity for the clicked row's user through the adapter's activity, passing that
 * user's id and nick name in a Bundle under the two SEND_CHAT_ACTIVITY keys.
 */
package com.renvefen.braberio.ui.adpter;

import android.os.Bundle;
import android.view.View;

import com.renvefen.im.chat.ui.chat.activity.ChatActivity;
import com.renvefen.im.chat.entity.UserInfo;

class ChatClickListener implements View.OnClickListener {

    private final FocusAdapter adapter;
    private final UserInfo user;

    ChatClickListener(FocusAdapter focusAdapter, UserInfo user) {
        this.adapter = focusAdapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("SEND_CHAT_ACTIVITY_USERID",user.userId);
        bundle.putString("SEND_CHAT_ACTIVITY_USERNAME",user.nickName);
        adapter.activity.toNext(ChatActivity.class,bundle);
    }
}

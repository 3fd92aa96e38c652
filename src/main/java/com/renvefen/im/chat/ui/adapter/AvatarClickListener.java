/*
 * Click handler for a chat avatar that keeps the two ids it was built with and hands them to
 * ChatMessageAdapter.postUserEvent, which decides whether a user event is posted.
 */
package com.renvefen.im.chat.ui.adapter;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {

        String userId;
        String friendId;
        final ChatMessageAdapter adapter;

        AvatarClickListener(ChatMessageAdapter chatMessageAdapter, String userId, String friendId) {
            adapter = chatMessageAdapter;
            this.userId = userId;
            this.friendId = friendId;
        }

        @Override
        public void onClick(View view) {
            adapter.postUserEvent(userId, friendId);
        }
}

/*
 * Broadcast receiver that hands new chat messages to the chat screen's presenter. It does so only
 * when the activity reported by ApplicationEx is a ChatActivity; otherwise the broadcast is
 * dropped.
 */
package com.renvefen.braberio.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.ui.activity.ChatActivity;
import com.renvefen.braberio.ui.base.BaseActivity;

public class ChatReceiveMessage extends BroadcastReceiver {

    /**
     * Only delegates to the superclass.
     */
    @Override
    public IBinder peekService(Context myContext, Intent service) {

        return super.peekService(myContext, service);
    }

    public ChatReceiveMessage() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // 当前在聊天界面时，通知聊天界面处理新消息
        final BaseActivity mBaseActivity = ApplicationEx.getCurrentActivity();
        // instanceof is false for null, so when there is no current activity nothing is called.
        if (mBaseActivity instanceof ChatActivity) {
            ChatActivity mChatActivity = (ChatActivity) mBaseActivity;
            mChatActivity.getPresenter().onMessageReceived();

        }
    }
}

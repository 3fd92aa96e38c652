package com.renvefen.im.chat.ui.chat.activity;

import android.app.Activity;

/**
 * The one-to-one chat screen, opened with the extras SEND_CHAT_ACTIVITY_USERID and
 * SEND_CHAT_ACTIVITY_USERNAME. While it is in front, incoming messages raise no notification
 * (MsgManage). Its views and ChatPresenter come in with the chat screens.
 */
public class ChatActivity extends Activity {
}

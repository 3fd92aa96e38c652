package com.renvefen.braberio.chat.manager;

import com.renvefen.braberio.common.AppConfig;

/** The older message list's hold on the chats: refresh re-checks which chats have new messages. */
public class ChatMessageManager {

    /**
     * Only delegates; the check itself is done by AppConfig.checkNewMessages.
     */
    public static void refresh() {
        AppConfig.checkNewMessages();
    }
}

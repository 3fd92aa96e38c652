package com.renvefen.im.chat.ui.chat.repository;

import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.db.MsgInfo;

import java.util.List;

/**
 * The chat screen's stored data: one conversation between the signed-in user and a partner.
 */
public interface ChatDataSource {

    /** Marks the partner's unread messages read and clears the conversation's unread count. */
    void markMessagesRead(String friendId, String currentUserId);

    /** The conversation, oldest first. */
    List<MsgInfo> getMessages(String friendId, String currentUserId);

    /** Stores the partner's profile, or updates the stored one. */
    void saveChatPerson(ChatPersonInfo personInfo);
}

/*
 * Implements the chat screen's storage on MsgInfoDB and ChatPersonInfoDB. Marking messages read
 * updates each changed message row and then resets the person's unread count, and saving a person
 * either inserts a new record or refreshes the stored one.
 */
package com.renvefen.im.chat.ui.chat.repository.impl;

import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.db.ChatPersonInfoDB;
import com.renvefen.im.chat.db.MsgInfo;
import com.renvefen.im.chat.db.MsgInfoDB;
import com.renvefen.im.chat.im.constants.MsgState;
import com.renvefen.im.chat.ui.chat.repository.ChatDataSource;

import java.util.List;

public class ChatDataSourceImpl implements ChatDataSource {

    @Override
    public void markMessagesRead(String friendId, String currentUserId) {
        // Loads the whole conversation and updates each unread row separately, so n unread
        // messages cost n writes.
        for (MsgInfo msg : MsgInfoDB.getInstance().obtainMsgLastInfos(friendId, currentUserId)) {
            if ((MsgState.UN_READ_MSG + "").equals(msg.getMsgState())) {
                msg.setMsgState(MsgState.READ_MSG + "");
                MsgInfoDB.getInstance().setMsgInfo(msg);
            }
        }
        ChatPersonInfo person = ChatPersonInfoDB.getInstance().findChatPersonInfoById(friendId, currentUserId);
        // Writes only when the stored count is not already "0"; if there is no person record, this
        // step is skipped.
        if (person != null && !"0".equals(person.getHasNewMsg())) {
            person.setHasNewMsg("0");
            ChatPersonInfoDB.getInstance().upChatPersonInfo(person);
        }
    }

    @Override
    public List<MsgInfo> getMessages(String friendId, String currentUserId) {
        return MsgInfoDB.getInstance().obtainMsgLastInfos(friendId, currentUserId);
    }

    @Override
    public void saveChatPerson(ChatPersonInfo personInfo) {
        // Looks the record up by friendId and currentUserId; an existing record keeps its other
        // columns, such as the unread count, and only its nickname and photo are replaced.
        ChatPersonInfo stored = ChatPersonInfoDB.getInstance().findChatPersonInfoById(personInfo.getFriendId(), personInfo.getCurrentUserId());
        if (stored == null) {
            ChatPersonInfoDB.getInstance().saveChatPersonInfo(personInfo);
        } else {
            stored.setNickName(personInfo.getNickName());
            stored.setPhotoUrl(personInfo.getPhotoUrl());
            ChatPersonInfoDB.getInstance().upChatPersonInfo(stored);
        }
    }
}

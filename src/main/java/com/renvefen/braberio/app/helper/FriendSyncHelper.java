/*
 * Walks every row of the friend table. For each friend that the IM contact store lacks for the
 * signed-in user, it builds a ChatPersonInfo from that row and saves it.
 */
package com.renvefen.braberio.app.helper;

import com.renvefen.braberio.app.entity.FriendInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.db.TableFriendInfo;
import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.db.ChatPersonInfoDB;

/**
 * Copies the friends that the friend table holds into the IM's contacts of the signed-in user,
 * each one once.
 */
public class FriendSyncHelper {

    public static void sync() {
        // Read once, so every lookup and every saved contact in the loop is scoped to this same
        // user id.
        String me = LoginUserInfo.getUserId();
        for (FriendInfo friend : TableFriendInfo.queryAll()) {
            // A result of 0 is taken as absent. Any other value skips the friend, so an existing
            // contact keeps its stored name and photo.
            if (ChatPersonInfoDB.getInstance().searchChatPersonInfoById(friend.friendId, me) == 0) {
                ChatPersonInfo person = new ChatPersonInfo();
                person.setCurrentUserId(me);
                person.setFriendId(friend.friendId);
                person.setNickName(friend.nickName);
                person.setPhotoUrl(friend.photoUrl);
                person.setUserId(friend.userId);
                ChatPersonInfoDB.getInstance().saveChatPersonInfo(person);
            }
        }
    }
}

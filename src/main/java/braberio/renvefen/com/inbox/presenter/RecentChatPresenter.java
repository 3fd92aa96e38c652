package braberio.renvefen.com.inbox.presenter;

import java.util.List;

import braberio.renvefen.com.daobase.db.RecentContact;
import braberio.renvefen.com.daobase.db.YSDaoMaster;

/**
 * The recent chats of one list (YSDaoMaster.TYPE_CHAT, TYPE_SAYHI, TYPE_VCHAT) as the IM store
 * keeps them, and the inbox menu's actions on them: delete some, delete all, mark all read.
 */
public class RecentChatPresenter {

    /** The screen that hosts the list: told when the list has nothing left to act on. */
    public interface Callback {
        void clearBadge();
    }

    /**
     * Every action touches only this list type; the same member in another list is left alone.
     */
    private final int type;
    private final Callback callback;

    public RecentChatPresenter(int type, Callback callback) {
        this.type = type;
        this.callback = callback;
    }

    /** The list's chats, the latest first; an empty list clears the host's badge. */
    public List<RecentContact> loadRecentChats() {
        List<RecentContact> chats = YSDaoMaster.getInstance().queryRecentContacts(type);
        // The badge is cleared only when a load comes back empty.
        if (chats.isEmpty() && callback != null) {
            callback.clearBadge();
        }
        return chats;
    }

    /** {nickname, avatar} of the member, as the store keeps his profile. */
    public String[] queryUser(long userId) {
        return YSDaoMaster.getInstance().queryUserNickNameAndAvatarUrl(userId);
    }

    public void delete(List<Long> userIds) {
        // One store call per id; an empty list does nothing.
        for (long userId : userIds) {
            YSDaoMaster.getInstance().deleteRecentContact(userId, type);
        }
    }

    public void deleteAll() {
        YSDaoMaster.getInstance().deleteRecentContacts(type);
    }

    public void markAllRead() {
        YSDaoMaster.getInstance().cleanRecentUnReadNumbers(type);
    }

    /** The member's chat is opened: its messages are read. */
    public void markRead(long userId) {
        YSDaoMaster.getInstance().cleanRecentUnReadNumber(userId, type);
    }
}

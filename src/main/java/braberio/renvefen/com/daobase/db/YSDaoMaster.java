package braberio.renvefen.com.daobase.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvefen.app.InstanceUtilApplication;

import java.util.List;

import braberio.renvefen.com.daobase.db.entity.GiftInfoEnitiy;
import braberio.renvefen.com.daobase.db.entity.QueryTotalUnreadEntity;

/**
 * The IM store of the tree (database ys.db, schema RenveFenSQLiteOpenHelper): messages, the
 * recent-contact list with each member's unread count, member profiles and the gift catalogue.
 * A member's recent row is in one list at a time: chat, say-hi (greetings not yet answered) or
 * video chat.
 */
public class YSDaoMaster {

    /**
     * These values index the arrays of queryTotalUnread directly (index 0 stays unused), so they
     * must stay within 1 to 3.
     */
    public static final int TYPE_CHAT = 1;
    public static final int TYPE_SAYHI = 2;
    public static final int TYPE_VCHAT = 3;

    /**
     * Each column is aliased to the RecentContact field of the same name.
     */
    private static final String RECENT_COLUMNS = "USERID AS userId, TYPE AS type, TEXT AS text, "
            + "MSGTIME AS msgTime, UNREADCOUNT AS unreadcount, MSGID AS msgId";

    /**
     * Each column is aliased to its Message field; fields left out here are never read back.
     */
    private static final String MESSAGE_COLUMNS = "FROMID AS fromId, TOID AS toId, MSGID AS msgId, TYPE AS type, "
            + "TEXT AS text, MSGTIME AS msgTime, URL AS url, FILENAME AS fileName, TIMELENGTH AS timeLength, "
            + "MSGTYPE AS msgType, ISCHAT AS isChat, ISDESTROY AS isDestroy";

    private static YSDaoMaster instance;
    private final SQLiteDatabase db;

    private YSDaoMaster() {
        // Version 3 of the schema: raising it makes the helper upgrade existing databases on the
        // next open.
        db = new RenveFenSQLiteOpenHelper(InstanceUtilApplication.getmContext(), "ys.db", null, 3)
                .getWritableDatabase();
    }

    /**
     * Synchronized so that concurrent first calls open the database once and share one instance.
     */
    public static synchronized YSDaoMaster getInstance() {
        if (instance == null) {
            instance = new YSDaoMaster();
        }
        return instance;
    }

    public void insertOrReplace(Message message) {
        ContentValues values = DbUtil.translate2ContentValues(message);
        // These Message fields are dropped so they never reach the MESSAGE row; a new Message
        // field needs a column or a removal here.
        values.remove("tag");
        values.remove("magWay");
        values.remove("needSaveParamMsg");
        values.remove("trustMsgStatus");
        // A conflicting row is deleted and the new one inserted, so a message stored twice leaves
        // one row.
        db.insertWithOnConflict("MESSAGE", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Stores the row as given. */
    public void insertOrReplace(RecentContact recent) {
        // The type is stored as set; use insertRecentContactSayhiOrChat to have it chosen from the
        // message.
        db.insertWithOnConflict("RECENTCONTACT", null, DbUtil.translate2ContentValues(recent),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Stores the member's profile; whether he may be greeted now is not kept. */
    public void insertOrReplace(UserInfo user) {
        ContentValues values = DbUtil.translate2ContentValues(user);
        // These two are left out of the row, so a profile read back never carries them.
        values.remove("canSayHi");
        values.remove("lastSayHiTime");
        db.insertWithOnConflict("USERINFO", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insertOrReplace(GiftInfoEnitiy gift) {
        db.insertWithOnConflict("GIFTINFO", null, DbUtil.translate2ContentValues(gift),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Stores the member's recent row in the list the message belongs to: video chat, say-hi for a
     * message of a non-zero extraType (unless the member is already in the chat list), else chat.
     */
    public void insertRecentContactSayhiOrChat(RecentContact recent, int extraType, boolean isVChat) {
        // Worked: isVChat true gives TYPE_VCHAT whatever extraType is; extraType 0 gives
        // TYPE_CHAT; extraType 3 gives TYPE_CHAT if the member's row is already in the chat list,
        // else TYPE_SAYHI.
        int type = TYPE_CHAT;
        if (isVChat) {
            type = TYPE_VCHAT;
        } else if (extraType > 0) {
            RecentContact old = queryRecentChatByUserId(recent.getUserId());
            // A greeting from someone already chatting must not move him back to say-hi; a
            // video-chat row, though, does become say-hi.
            type = old != null && old.getType() == TYPE_CHAT ? TYPE_CHAT : TYPE_SAYHI;
        }
        recent.setType(type);
        insertOrReplace(recent);
    }

    /** The member's unread count in the video-chat list, or in the chat and say-hi lists. */
    public int queryUnreadCountFromRecentCantact(long userId, boolean isVChat) {
        // Absent row reads as 0 unread.
        RecentContact recent = queryRecentChatByUserId(userId, isVChat);
        return recent == null ? 0 : recent.getUnreadcount();
    }

    /** The member's recent row, in whichever list; null if he has none. */
    public RecentContact queryRecentChatByUserId(long userId) {
        return DbUtil.cursorToBean(db.rawQuery("SELECT " + RECENT_COLUMNS
                + " FROM RECENTCONTACT WHERE USERID = ?", new String[]{String.valueOf(userId)}), RecentContact.class);
    }

    /** The member's recent row in the video-chat list, or in the chat and say-hi lists; else null. */
    public RecentContact queryRecentChatByUserId(long userId, boolean isVChat) {
        // TYPE <> 3 takes both the chat and the say-hi list.
        return DbUtil.cursorToBean(db.rawQuery("SELECT " + RECENT_COLUMNS + " FROM RECENTCONTACT WHERE USERID = ? AND "
                        + (isVChat ? "TYPE = ?" : "TYPE <> ?"),
                new String[]{String.valueOf(userId), String.valueOf(TYPE_VCHAT)}), RecentContact.class);
    }

    /** The rows of one list (TYPE_CHAT, TYPE_SAYHI, TYPE_VCHAT), the latest message first. */
    public List<RecentContact> queryRecentContacts(int type) {
        return DbUtil.cursorToBeans(db.rawQuery("SELECT " + RECENT_COLUMNS
                        + " FROM RECENTCONTACT WHERE TYPE = ? ORDER BY MSGTIME DESC",
                new String[]{String.valueOf(type)}), RecentContact.class);
    }

    /** Counts the rows and sums the unread messages of each list. */
    public QueryTotalUnreadEntity queryTotalUnread() {
        // Size 4 so types 1 to 3 index directly; a list with no rows stays 0.
        int[] rows = new int[4];
        int[] unread = new int[4];
        Cursor c = db.rawQuery("SELECT TYPE, COUNT(*), SUM(UNREADCOUNT) FROM RECENTCONTACT GROUP BY TYPE", null);
        try {
            while (c.moveToNext()) {
                int type = c.getInt(0);
                // Rows of any other type are not counted.
                if (type >= TYPE_CHAT && type <= TYPE_VCHAT) {
                    rows[type] = c.getInt(1);
                    unread[type] = c.getInt(2);
                }
            }
        } finally {
            // Closed in finally so the cursor is released even when reading throws.
            c.close();
        }
        // The order follows QueryTotalUnreadEntity's constructor: video-chat unread comes last,
        // after its row count.
        return new QueryTotalUnreadEntity(unread[TYPE_CHAT], unread[TYPE_SAYHI], rows[TYPE_CHAT],
                rows[TYPE_SAYHI], rows[TYPE_VCHAT], unread[TYPE_VCHAT]);
    }

    /** The member's chat of one list read: his row there has no unread messages. */
    public void cleanRecentUnReadNumber(long userId, int type) {
        // Only the row of that list is cleared; the member's rows in other lists keep their
        // counts.
        db.execSQL("UPDATE RECENTCONTACT SET UNREADCOUNT = 0 WHERE USERID = ? AND TYPE = ?",
                new Object[]{userId, type});
    }

    /** Every chat of one list read. */
    public void cleanRecentUnReadNumbers(int type) {
        db.execSQL("UPDATE RECENTCONTACT SET UNREADCOUNT = 0 WHERE TYPE = ?", new Object[]{type});
    }

    /** Takes the member's chat off one list. */
    public void deleteRecentContact(long userId, int type) {
        db.execSQL("DELETE FROM RECENTCONTACT WHERE USERID = ? AND TYPE = ?", new Object[]{userId, type});
    }

    /** Empties one list. */
    public void deleteRecentContacts(int type) {
        db.execSQL("DELETE FROM RECENTCONTACT WHERE TYPE = ?", new Object[]{type});
    }

    /** The member's recent row takes the time its last message has now (the server's, once acked). */
    public void updateRecentTime(long userId) {
        // The IN filter skips rows whose message is no longer stored; without it their MSGTIME
        // would be set to NULL.
        db.execSQL("UPDATE RECENTCONTACT SET MSGTIME = (SELECT M.MSGTIME FROM MESSAGE M WHERE M.MSGID = RECENTCONTACT.MSGID) "
                + "WHERE USERID = ? AND MSGID IN (SELECT MSGID FROM MESSAGE)", new Object[]{userId});
    }

    /** The messages to and from the member in the video chat (or in the chat), oldest first. */
    public List<Message> queryMessages(long userId, boolean isVChat) {
        String id = String.valueOf(userId);
        // The integer cast sorts "9" before "10". A NULL ISCHAT matches neither list.
        return DbUtil.cursorToBeans(db.rawQuery("SELECT " + MESSAGE_COLUMNS + " FROM MESSAGE WHERE (FROMID = ? OR TOID = ?) AND ISCHAT "
                + (isVChat ? "= 1" : "<> 1") + " ORDER BY CAST(MSGTIME AS INTEGER)", new String[]{id, id}), Message.class);
    }

    public void deleteMessage(String msgId) {
        db.execSQL("DELETE FROM MESSAGE WHERE MSGID = ?", new Object[]{msgId});
    }

    public boolean queryMessageIdIsExist(String msgId, int isChat) {
        // isChat is matched exactly, so the same msgId stored for the other list does not count.
        return exists("SELECT 1 FROM MESSAGE WHERE MSGID = ? AND ISCHAT = ?", msgId, String.valueOf(isChat));
    }

    /** Whether the stored message is a video-chat one (isChat 1). */
    public boolean queryIsChat(String msgId) {
        return exists("SELECT 1 FROM MESSAGE WHERE MSGID = ? AND ISCHAT = 1", msgId);
    }

    public boolean queryHasUserinfo(long userId) {
        return exists("SELECT 1 FROM USERINFO WHERE USERID = ?", String.valueOf(userId));
    }

    /** The receiver of a stored message; 0 if there is no such message. */
    public long queryMsgToIdByMsgID(String msgId) {
        Cursor c = db.rawQuery("SELECT TOID FROM MESSAGE WHERE MSGID = ?", new String[]{msgId});
        try {
            // A missing message and a receiver id of 0 both give 0.
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    /** {nickname, avatar address} of a stored member; both null if he is not stored. */
    public String[] queryUserNickNameAndAvatarUrl(long userId) {
        String[] user = new String[2];
        Cursor c = db.rawQuery("SELECT NICKNAME, PHOTOURL FROM USERINFO WHERE USERID = ?",
                new String[]{String.valueOf(userId)});
        try {
            if (c.moveToFirst()) {
                user[0] = c.getString(0);
                user[1] = c.getString(1);
            }
        } finally {
            c.close();
        }
        return user;
    }

    /** The delivery answer for a sent message of the video chat or the chat: its status (msgType) and the server's time. */
    public void updateMsgAck(String msgId, int msgType, String msgTime, boolean isVChat) {
        // Only the message of the matching list is updated; the same msgId in the other list is
        // left as it was.
        db.execSQL("UPDATE MESSAGE SET MSGTYPE = ?, MSGTIME = ? WHERE MSGID = ? AND ISCHAT " + (isVChat ? "= 1" : "<> 1"),
                new Object[]{msgType, msgTime, msgId});
    }

    /** The stored gift of that code; null if the catalogue lacks it. */
    public GiftInfoEnitiy queryGiftInfo(int code) {
        return DbUtil.cursorToBean(db.rawQuery("SELECT * FROM GIFTINFO WHERE code = ?",
                new String[]{String.valueOf(code)}), GiftInfoEnitiy.class);
    }

    private boolean exists(String sql, String... args) {
        Cursor c = db.rawQuery(sql, args);
        try {
            // moveToFirst is false on an empty result, so this means at least one row matched.
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }
}

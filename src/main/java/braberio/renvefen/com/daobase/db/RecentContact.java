package braberio.renvefen.com.daobase.db;

/**
 * One row of the recent-contact list (table RECENTCONTACT): the member talked with, the list the
 * row is in (YSDaoMaster.TYPE_CHAT, TYPE_SAYHI, TYPE_VCHAT), the last message's preview text, time
 * and id, and the number of unread messages.
 */
public class RecentContact {
    /**
     * insertRecentContactSayhiOrChat unboxes this for a say-hi message, so it must not be null
     * there.
     */
    private Long userId;
    /**
     * insertRecentContactSayhiOrChat overwrites whatever list is set here; insertOrReplace keeps
     * it as given.
     */
    private int type;
    private String text;
    private String msgTime;
    /**
     * Zeroed per member or per list by YSDaoMaster, and summed per list in queryTotalUnread.
     */
    private int unreadcount;
    private String msgId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public int getUnreadcount() {
        return unreadcount;
    }

    public void setUnreadcount(int unreadcount) {
        this.unreadcount = unreadcount;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}

package braberio.renvefen.com.daobase.db.entity;

/**
 * A read-only snapshot: only the constructor assigns the counts, and no setters exist.
 */
public class QueryTotalUnreadEntity
{
    private int mTotalChatUnread;
    
    private int mTotalSayHiUnread;
    
    private int mTotalRecentChat;
    
    private int mTotalRecentSayhi;
    
    private int mTotalRecentVChat;
    
    private int mTotalRecentVChatUnread;
    
    /**
     * All six arguments are ints, so swapping two still compiles; pass them in exactly the
     * declared order.
     */
    public QueryTotalUnreadEntity(int mTotalChatUnread, int mTotalSayHiUnread,
            int mTotalRecentChat, int mTotalRecentSayhi, int mTotalRecentVChat,
            int mTotalRecentVChatUnread)
    {
        super();
        this.mTotalChatUnread = mTotalChatUnread;
        this.mTotalSayHiUnread = mTotalSayHiUnread;
        this.mTotalRecentChat = mTotalRecentChat;
        this.mTotalRecentSayhi = mTotalRecentSayhi;
        this.mTotalRecentVChat = mTotalRecentVChat;
        this.mTotalRecentVChatUnread = mTotalRecentVChatUnread;
    }
    
    public int getmTotalChatUnread()
    {
        return mTotalChatUnread;
    }
    
    public int getmTotalSayHiUnread()
    {
        return mTotalSayHiUnread;
    }

    public int getmTotalRecentChat() {
		return mTotalRecentChat;
	}

	public int getmTotalRecentSayhi() {
		return mTotalRecentSayhi;
	}

	/**
	 * Unlike the getters above, these two drop the m prefix, and renaming any getter breaks its
	 * callers.
	 */
	public int getTotalRecentVChat() {
		return mTotalRecentVChat;
	}

	public int getTotalRecentVChatUnread() {
		return mTotalRecentVChatUnread;
	}

	@Override
	public String toString() {
		return "QueryTotalUnreadEntity{mTotalChatUnread=" + mTotalChatUnread
				+ ", mTotalSayHiUnread=" + mTotalSayHiUnread
				+ ", mTotalRecentChat=" + mTotalRecentChat
				+ ", mTotalRecentSayhi=" + mTotalRecentSayhi
				+ ", mTotalRecentVChat=" + mTotalRecentVChat
				+ ", mTotalRecentVChatUnread=" + mTotalRecentVChatUnread + "}";
	}
    
}

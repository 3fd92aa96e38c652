package braberio.renvefen.com.daobase.db.entity;

public class DelRecentSayhiEnitiy
{
    private long mUserId;
    
    /**
     * Only this constructor assigns the id, because the class has no setter.
     */
    public DelRecentSayhiEnitiy(long mUserId)
    {
        super();
        this.mUserId = mUserId;
    }
    
    public long getmUserId()
    {
        return mUserId;
    }
}

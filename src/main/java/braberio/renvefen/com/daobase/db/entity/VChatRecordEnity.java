package braberio.renvefen.com.daobase.db.entity;

/**
 * All seven values are longs, status included, and the setters can change any of them after
 * construction.
 */
public class VChatRecordEnity
{
    private long mFromId;
    
    private long mVChatId;
    
    private long mStartTime;
    
    private long mVChatDiamondMin;
    
    private long mSystemTime;
    
    private long mStatus;
    
    private long mLastDt;
    
    /**
     * Takes seven longs, so a swapped argument still compiles; keep the declared order.
     */
    public VChatRecordEnity(long mFromId, long mVChatId, long mStartTime,
                            long mVChatDiamondMin, long mSystemTime, long mStatus, long mLastDt)
    {
        super();
        this.mFromId = mFromId;
        this.mVChatId = mVChatId;
        this.mStartTime = mStartTime;
        this.mVChatDiamondMin = mVChatDiamondMin;
        this.mSystemTime = mSystemTime;
        this.mStatus = mStatus;
        this.mLastDt = mLastDt;
    }
    
    /**
     * Accessor names drop the m prefix that the fields carry.
     */
    public long getFromId()
    {
        return mFromId;
    }
    
    public void setFromId(long mFromId)
    {
        this.mFromId = mFromId;
    }
    
    public long getVChatId()
    {
        return mVChatId;
    }
    
    public void setVChatId(long mVChatId)
    {
        this.mVChatId = mVChatId;
    }
    
    public long getStartTime()
    {
        return mStartTime;
    }
    
    public void setStartTime(long mStartTime)
    {
        this.mStartTime = mStartTime;
    }
    
    public long getVChatDiamondMin()
    {
        return mVChatDiamondMin;
    }
    
    public void setVChatDiamondMin(long mVChatDiamondMin)
    {
        this.mVChatDiamondMin = mVChatDiamondMin;
    }
    
    public long getSystemTime()
    {
        return mSystemTime;
    }
    
    public void setSystemTime(long mSystemTime)
    {
        this.mSystemTime = mSystemTime;
    }
    
    public long getStatus()
    {
        return mStatus;
    }
    
    public void setStatus(long mStatus)
    {
        this.mStatus = mStatus;
    }
    
    public long getLastDt()
    {
        return mLastDt;
    }
    
    public void setLastDt(long mLastDt)
    {
        this.mLastDt = mLastDt;
    }

	/**
	 * Prints the raw numbers with no time formatting, so times appear exactly as stored.
	 */
	@Override
	public String toString() {
		return "VChatRecordEnity{mFromId=" + mFromId + ", mVChatId="
				+ mVChatId + ", mStartTime=" + mStartTime
				+ ", mVChatDiamondMin=" + mVChatDiamondMin + ", mSystemTime="
				+ mSystemTime + ", mStatus=" + mStatus + ", mLastDt="
				+ mLastDt + "}";
	}
    
    
}

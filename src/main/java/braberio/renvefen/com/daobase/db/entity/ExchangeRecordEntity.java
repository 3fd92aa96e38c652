package braberio.renvefen.com.daobase.db.entity;

/**
 * A plain holder with no checks; every setter stores its argument as given, nulls included.
 */
public class ExchangeRecordEntity
{
    
    private String subject;
    
    private float totalFee;
    
    private String createTime;
    
    /**
     * This is boxed, so null means unset, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer exchangeType;
    
    private String auditDesc;
    
    /**
     * Like exchangeType this may be null, unlike the primitive userId, which defaults to 0.
     */
    private Integer auditStatus;
    
    private long userId;
    
    private String phoneMobile;
    
    private String orderNum;
    
    public String getSubject()
    {
        return subject;
    }
    
    public void setSubject(String subject)
    {
        this.subject = subject;
    }
    
    public float getTotalFee()
    {
        return totalFee;
    }
    
    public void setTotalFee(float totalFee)
    {
        this.totalFee = totalFee;
    }
    
    public String getCreateTime()
    {
        return createTime;
    }
    
    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }
    
    public Integer getExchangeType()
    {
        return exchangeType;
    }
    
    public void setExchangeType(Integer exchangeType)
    {
        this.exchangeType = exchangeType;
    }
    
    public String getAuditDesc()
    {
        return auditDesc;
    }
    
    public void setAuditDesc(String auditDesc)
    {
        this.auditDesc = auditDesc;
    }
    
    public Integer getAuditStatus()
    {
        return auditStatus;
    }
    
    public void setAuditStatus(Integer auditStatus)
    {
        this.auditStatus = auditStatus;
    }
    
    public long getUserId()
    {
        return userId;
    }
    
    public void setUserId(long userId)
    {
        this.userId = userId;
    }
    
    public String getPhoneMobile()
    {
        return phoneMobile;
    }
    
    public void setPhoneMobile(String phoneMobile)
    {
        this.phoneMobile = phoneMobile;
    }
    
    public String getOrderNum()
    {
        return orderNum;
    }
    
    public void setOrderNum(String orderNum)
    {
        this.orderNum = orderNum;
    }
    
}

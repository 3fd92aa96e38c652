package braberio.renvefen.com.httpclient.entity;

/**
 * One phone-credit exchange made (createTime "yyyy-MM-dd HH:mm", the amount in yuan).
 */
public class NewVipExchangeHistoryEntity {
    private String createTime;
    private int feeOneMoney;

    public String getCreateTime() {
        return createTime;
    }

    public int getFeeOneMoney() {
        return feeOneMoney;
    }
}

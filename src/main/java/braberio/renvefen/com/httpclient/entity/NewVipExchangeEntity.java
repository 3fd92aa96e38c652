package braberio.renvefen.com.httpclient.entity;

/**
 * A VIP phone credit just taken: when, and how many yuan.
 */
public class NewVipExchangeEntity {
    private String createTime;
    /**
     * Whole yuan only; the field holds no fractions.
     */
    private int feeOneMoney;

    public String getCreateTime() {
        return createTime;
    }

    public int getFeeOneMoney() {
        return feeOneMoney;
    }
}

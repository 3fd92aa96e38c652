package braberio.renvefen.com.httpclient.entity;

/**
 * One phone-credit benefit of a VIP: status 1 available, 2 used up, else expired (failStr
 * says why); exchangeNum months taken so far. hasSelect marks the one the member picked.
 */
public class NewVipExchangeStatusEntity {
    /**
     * Any status other than 1 or 2 counts as expired, so a missing status (0) does too.
     */
    private int status;
    private String createTime;
    private int exchangeNum;
    private String failStr;
    /**
     * Starts false unless the answer carries it. The screen marks the pick with setHasSelect.
     */
    private boolean hasSelect;

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getExchangeNum() {
        return exchangeNum;
    }

    public String getFailStr() {
        return failStr;
    }

    public boolean isHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }
}

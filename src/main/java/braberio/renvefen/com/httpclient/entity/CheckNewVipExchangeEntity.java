package braberio.renvefen.com.httpclient.entity;

/**
 * Whether the member can take a VIP phone credit now: status 1 he can, any other he can't;
 * statusStr says which.
 */
public class CheckNewVipExchangeEntity {
    /**
     * A missing status reads as 0, which counts as not allowed.
     */
    private int status;
    private String statusStr;

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }
}

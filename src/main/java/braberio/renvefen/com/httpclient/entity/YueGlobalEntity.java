package braberio.renvefen.com.httpclient.entity;

/**
 * A member the home page shows; isFeeRebot 1 marks a paid robot member.
 */
public class YueGlobalEntity {
    private long userId;
    private int isFeeRebot;

    public long getUserId() {
        return userId;
    }

    public int getIsFeeRebot() {
        return isFeeRebot;
    }
}

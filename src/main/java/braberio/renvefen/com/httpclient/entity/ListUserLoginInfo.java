package braberio.renvefen.com.httpclient.entity;

/**
 * One day the member logged in (loginTime "yyyy-MM-dd").
 */
public class ListUserLoginInfo {
    /**
     * A plain date string; parse it as yyyy-MM-dd to compare days.
     */
    private String loginTime;

    public String getLoginTime() {
        return loginTime;
    }
}

package braberio.renvefen.com.httpclient.entity;

/**
 * One automatic (deposit) message of the fate assistant: type 1001 text, 5001 image, 5003 voice,
 * 5006 a gift request (presentCode); status is its review state.
 */
public class DepositMsgEnity {
    private long id;
    private int status;
    /**
     * type is a string code ("1001", "5003", ...), so compare it with equals and not as a number.
     */
    private String type;
    private String content;
    private String url;
    private int timelength;
    /**
     * presentCode only means something when type is 5006.
     */
    private int presentCode;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getTimelength() {
        return timelength;
    }

    public int getPresentCode() {
        return presentCode;
    }
}

package braberio.renvefen.com.framework.event;

/**
 * The video call with this member was hung up.
 */
public class HangUpEvent {
    /**
     * Read-only after construction: the member whose call ended.
     */
    private long userId;

    public HangUpEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}

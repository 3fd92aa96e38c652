package braberio.renvefen.com.framework.event;

/**
 * A notification of this member's message was tapped.
 */
public class NotificationClickEvent {
    /**
     * Read-only: the member whose message notification was tapped.
     */
    private long userId;

    public NotificationClickEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}

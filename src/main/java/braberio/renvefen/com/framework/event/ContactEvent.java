package braberio.renvefen.com.framework.event;

/**
 * A message came from a member who is not among the contacts yet.
 */
public class ContactEvent {
    /**
     * A primitive long, so the id is never null here.
     */
    public long userId;

    public ContactEvent(long userId) {
        this.userId = userId;
    }
}

package braberio.renvefen.com.framework.event;

/**
 * The member page reloads; type tells what.
 */
public class UserPageEvent {
    /**
     * What to reload; public, so any holder of the event can change it.
     */
    public int type;

    public UserPageEvent(int type) {
        this.type = type;
    }
}

package braberio.renvefen.com.framework.event;

/**
 * A page reloads; type tells what.
 */
public class RefreshEvent {
    /**
     * Not RefreshEvent2, which carries no type and reloads only the second page.
     */
    public int type;

    public RefreshEvent(int type) {
        this.type = type;
    }
}

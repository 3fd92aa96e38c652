package braberio.renvefen.com.framework.event;

/**
 * A title bar tab was selected; tabs count from 1.
 */
public class TabSelectedEvent {
    /**
     * Counts from 1, so the first tab is 1, not 0.
     */
    public int type;

    public TabSelectedEvent(int type) {
        this.type = type;
    }
}

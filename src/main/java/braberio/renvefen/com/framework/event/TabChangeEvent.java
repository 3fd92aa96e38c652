package braberio.renvefen.com.framework.event;

/**
 * The tab of the member page changed.
 */
public class TabChangeEvent {
    /**
     * The member page's tab, not the title bar's, which TabSelectedEvent carries.
     */
    public int type;

    public TabChangeEvent(int type) {
        this.type = type;
    }
}

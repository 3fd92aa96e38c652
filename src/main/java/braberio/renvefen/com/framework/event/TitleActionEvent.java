package braberio.renvefen.com.framework.event;

/**
 * The title bar's action was used.
 */
public class TitleActionEvent {
    /**
     * Set only by the constructor; this class checks no range.
     */
    public int type;

    public TitleActionEvent(int type) {
        this.type = type;
    }
}

package braberio.renvefen.com.framework.event;

/**
 * The recommendation page changed.
 */
public class RecommendEvent {
    /**
     * Public and set only by the constructor; no value is checked here.
     */
    public int type;

    public RecommendEvent(int type) {
        this.type = type;
    }
}

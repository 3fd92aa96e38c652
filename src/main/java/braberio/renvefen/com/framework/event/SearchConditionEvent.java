package braberio.renvefen.com.framework.event;

/**
 * A search condition was picked; type tells which.
 */
public class SearchConditionEvent {
    /**
     * Which condition was picked; the constructor accepts any int.
     */
    public int type;

    public SearchConditionEvent(int type) {
        this.type = type;
    }
}

package braberio.renvefen.com.framework.event;

/**
 * A search condition was picked; type tells which.
 */
public class ConditionEvent {
    public int type;

    public ConditionEvent(int type) {
        this.type = type;
    }
}

package braberio.renvefen.com.framework.event;

/**
 * An action of the inbox menu: type the inbox tab, action 1 batch delete, 2 delete all, 3 mark all read.
 */
public class InboxActionEvent {
    public int type;
    public int action;

    /**
     * The inbox tab comes first, then the action; swapped arguments still compile.
     */
    public InboxActionEvent(int type, int action) {
        this.type = type;
        this.action = action;
    }
}

package braberio.renvefen.com.framework.event;

/**
 * A web payment ended; type tells how.
 */
public class PayResultEvent {
    /**
     * Set once by the constructor; nothing here limits its values.
     */
    public int type;

    public PayResultEvent(int type) {
        this.type = type;
    }
}

package braberio.renvefen.com.framework.event;

/**
 * A payment ended; code 1 is paid.
 */
public class PayEvent {
    /**
     * Only 1 means paid; the constructor accepts any int.
     */
    public int code;

    public PayEvent(int code) {
        this.code = code;
    }
}

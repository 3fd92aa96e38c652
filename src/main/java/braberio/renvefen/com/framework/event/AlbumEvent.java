package braberio.renvefen.com.framework.event;

/**
 * The member's album changed; code 1 reloads it from the start.
 */
public class AlbumEvent {
    /**
     * Subscribers compare it with 1; the constructor accepts any value.
     */
    public int code;

    public AlbumEvent(int code) {
        this.code = code;
    }
}

package braberio.renvefen.com.framework.event;

/**
 * The album list changed after photos were submitted.
 */
public class AlbumListEvent {
    /**
     * Set by the constructor; public, so any holder of the event can change it.
     */
    public int type;

    public AlbumListEvent(int type) {
        this.type = type;
    }
}

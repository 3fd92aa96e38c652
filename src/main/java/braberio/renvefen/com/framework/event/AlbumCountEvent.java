package braberio.renvefen.com.framework.event;

/**
 * The album count changed after photos were submitted.
 */
public class AlbumCountEvent {
    /**
     * Set only by the constructor; this class gives it no meaning.
     */
    public int type;

    public AlbumCountEvent(int type) {
        this.type = type;
    }
}

package braberio.renvefen.com.framework.event;

/**
 * An album page reloads; type tells which album (1 the private one, 2 the basic one).
 */
public class AlbumRefreshEvent {
    /**
     * 1 the private album, 2 the basic one; other values name neither.
     */
    public int type;

    public AlbumRefreshEvent(int type) {
        this.type = type;
    }
}

package braberio.renvefen.com.framework.event;

import java.util.List;

/**
 * The photos picked in the album browser.
 */
public class AlbumSelectedEvent {
    /**
     * Kept as passed and not copied, so changes to the caller's list show here.
     */
    public List<String> selected;

    public AlbumSelectedEvent(List<String> selected) {
        this.selected = selected;
    }
}

/*
 * Carries the submitted photos as strings, holding the list as passed without copying it.
 */
package braberio.renvefen.com.framework.event;

import java.util.List;

/**
 * The picked photos were submitted.
 */
public class AlbumSubmitEvent {
    public List<String> selected;

    public AlbumSubmitEvent(List<String> selected) {
        this.selected = selected;
    }
}

package com.renvefen.braberio.presenter;

import com.renvefen.braberio.chat.event.NearbyEvent;

/** The older list of the members near the signed-in member. */
public interface NearbyPresenter {
    /**
     * Loads the nearby list afresh.
     */
    void loadData();

    /**
     * Any nearby event reloads the list.
     */
    void handleEvent(NearbyEvent event);
}

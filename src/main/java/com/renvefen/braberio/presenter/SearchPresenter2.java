package com.renvefen.braberio.presenter;

import com.renvefen.braberio.chat.event.SearchEvent;

/** The older search result list. */
public interface SearchPresenter2 {
    void loadData();

    /**
     * Searches again with no conditions.
     */
    void reset();

    /**
     * Searches with the event's conditions.
     */
    void handleEvent(SearchEvent event);
}

package com.renvefen.braberio.chat.event;

import com.renvefen.braberio.app.entity.SearchCondition;

/** Asks the search result list to search again with these conditions. */
public class SearchEvent {
    /**
     * Held by reference, so edits the sender makes after posting show through to subscribers.
     */
    private final SearchCondition condition;

    public SearchEvent(SearchCondition condition) {
        this.condition = condition;
    }

    public SearchCondition getCondition() {
        return condition;
    }
}

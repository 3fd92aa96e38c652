package com.renvefen.braberio.chat.event;

import com.renvefen.braberio.app.entity.SearchCondition;

/** Hands the search conditions screen the conditions to show. */
public class SearchEvent2 {
    /**
     * Held by reference, so edits the sender makes after posting show through to subscribers.
     */
    private final SearchCondition condition;

    public SearchEvent2(SearchCondition condition) {
        this.condition = condition;
    }

    public SearchCondition getCondition() {
        return condition;
    }
}

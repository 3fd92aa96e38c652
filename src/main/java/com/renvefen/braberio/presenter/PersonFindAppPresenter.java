package com.renvefen.braberio.presenter;

/** The older "find apps" page. */
public interface PersonFindAppPresenter {
    /**
     * Titles the page and shows its back arrow.
     */
    void init();
}

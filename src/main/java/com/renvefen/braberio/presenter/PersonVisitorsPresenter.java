package com.renvefen.braberio.presenter;

/** The older list of the members who visited the signed-in member's page. */
public interface PersonVisitorsPresenter {
    /**
     * Loads the visitors once and shows them.
     */
    void start();
}

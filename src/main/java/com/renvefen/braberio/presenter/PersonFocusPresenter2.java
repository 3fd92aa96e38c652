package com.renvefen.braberio.presenter;

/** The older list of the members whom the signed-in member follows. */
public interface PersonFocusPresenter2 {
    /**
     * Loads the list once and shows it.
     */
    void start();
}

package com.renvefen.braberio.presenter;

/** The older "complete your info" screen: shows what the member gave and saves it. */
public interface ComplInfoPresenter {
    /**
     * Fills the rows and hooks up the save button; call it after the views exist.
     */
    void init();
}

package com.renvefen.braberio.presenter;

/** The older registration: three pages, one after the other. */
public interface RegisterPresenter {
    /**
     * Builds the three pages and puts them in the pager.
     */
    void start();

    void onResume();
}

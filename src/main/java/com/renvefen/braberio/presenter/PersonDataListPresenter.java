package com.renvefen.braberio.presenter;

/** Loads the choice grids of a page of the older profile editor. */
public interface PersonDataListPresenter {
    /**
     * Fills the page's choice grids.
     */
    void loadData();
}

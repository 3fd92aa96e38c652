package com.renvefen.braberio.presenter;

/** The older e-mail editor: shows the stored address and saves the one typed. */
public interface PersonEmailEditPresenter {
    /**
     * Puts the stored address in the field, if one is set.
     */
    void init();

    void save();
}

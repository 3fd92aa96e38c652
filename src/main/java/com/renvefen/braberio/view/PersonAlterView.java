package com.renvefen.braberio.view;

/** The older profile editor, as its presenter drives it while a photo uploads. */
public interface PersonAlterView {
    void showProgress();

    void hideProgress();
}

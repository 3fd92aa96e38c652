package com.renvefen.braberio.view;

/** An older editor of one profile field, as its presenter drives it while saving. */
public interface PersonAlterNickNameView {
    void showLoading();

    void hideLoading();
}

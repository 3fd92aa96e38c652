package com.renvefen.braberio.view;

/** The older registration screen, as its presenter drives it. */
public interface RegisterView {
    void showLoading();

    void hideLoading();
}

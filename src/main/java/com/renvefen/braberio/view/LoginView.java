package com.renvefen.braberio.view;

/** The older login screen, as its presenter drives it while signing in. */
public interface LoginView {
    void showLoading();

    void hideLoading();
}

package com.renvefen.braberio.view;

/** The older "complete your info" screen, as its presenter drives it while saving. */
public interface ComplInfoView {
    void showLoading();

    void hideLoading();
}

/*
 * Hides the chat input keyboard; ChatPresenter runs it on the UI thread when the fetched profile
 * has user type "3".
 */
package com.renvefen.im.chat.ui.chat.controller;

import android.view.View;

class HideInputRunnable implements Runnable {

    final ChatPresenter presenter;

    HideInputRunnable(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void run() {
        presenter.activity.keyboard.setVisibility(View.GONE);
    }
}

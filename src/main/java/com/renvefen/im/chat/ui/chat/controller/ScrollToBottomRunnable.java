/*
 * Selects the chat list row whose position equals the list view's bottom coordinate; queued by
 * scrollToBottom through post.
 */
package com.renvefen.im.chat.ui.chat.controller;

class ScrollToBottomRunnable implements Runnable {
    final ChatPresenter presenter;

    ScrollToBottomRunnable(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void run() {
        presenter.activity.chatList.setSelection(presenter.activity.chatList.getBottom());
    }
}

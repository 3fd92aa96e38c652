package com.renvefen.braberio.presenter;

/** The older message list: the chats of the signed-in member. */
public interface ChatListPresenter {
    void init();

    void onResume();

    /**
     * Shows the signed-in member's chats again.
     */
    void loadChatList();

    void destroy();
}

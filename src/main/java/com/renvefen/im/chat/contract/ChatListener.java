package com.renvefen.im.chat.contract;

/**
 * Checks a message before the chat screen sends it.
 */
public interface ChatListener {

    boolean validate(String msg, String chatType);
}

/*
 * Declares the chat presenter contract: initialisation, message refresh, location check and image
 * sending, plus the data source field that subclasses fill.
 */
package com.renvefen.im.chat.ui.chat.controller;

import com.renvefen.im.chat.ui.chat.repository.ChatDataSource;

public abstract class BaseChatPresenter {
    public ChatDataSource model;
    public abstract void init();

    /**
     * 刷新消息
     */
    public abstract void refreshMessages();

    public abstract void validateLocation(String longitude, String latitude);

    public abstract void sendImage(String picUrl, String timeName, Long time);
}

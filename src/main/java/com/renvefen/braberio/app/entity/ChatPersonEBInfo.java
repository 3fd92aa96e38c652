package com.renvefen.braberio.app.entity;

/**
 * EventBus event for the chat list: msg names what changed.
 */
public class ChatPersonEBInfo {
    private int messageType;
    private String msg;

    public ChatPersonEBInfo(String msg) {
        this.msg = msg;
    }

    /**
     * No constructor or setter writes it, so it is 0 for every event.
     */
    public int getMessageType() {
        return messageType;
    }

    public String getMsg() {
        return msg;
    }
}

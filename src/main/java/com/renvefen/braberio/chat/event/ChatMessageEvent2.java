package com.renvefen.braberio.chat.event;

/** A message for the following and visitor screens to show in its banner. */
public class ChatMessageEvent2 {
    /**
     * Fixed at construction; the event carries only this text.
     */
    private final String message;

    public ChatMessageEvent2(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

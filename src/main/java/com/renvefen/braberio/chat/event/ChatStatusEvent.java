package com.renvefen.braberio.chat.event;

/** A chat status message for the profile preview to show in its banner. */
public class ChatStatusEvent {
    /**
     * Fixed at construction; the event carries only this text.
     */
    private final String message;

    public ChatStatusEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

package com.renvefen.braberio.chat.event;

/** A message for the follower list screen to show in its banner. */
public class FocusEvent {
    /**
     * Fixed at construction; the event carries only this text.
     */
    private final String message;

    public FocusEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

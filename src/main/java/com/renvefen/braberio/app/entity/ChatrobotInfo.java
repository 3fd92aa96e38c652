package com.renvefen.braberio.app.entity;

/**
 * The day a robot chat was last shown to a member (table ChatrobotInfo).
 */
public class ChatrobotInfo {
    public String userId;
    /**
     * The day is kept as text, not as a Date.
     */
    public String date;
}

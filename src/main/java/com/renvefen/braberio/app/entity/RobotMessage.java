package com.renvefen.braberio.app.entity;

/**
 * A robot chat message kept for a member (table RobotMessage).
 */
public class RobotMessage {
    /**
     * Row id in the table; userId ties the message to one member.
     */
    public long id;
    public String userId;
    public int type;
}

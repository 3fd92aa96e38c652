package com.renvefen.braberio.app.entity;

/**
 * A member who follows me (table LocalAttetionMe).
 */
public class LocalAttetionMe {
    /**
     * The id of the member who follows, not the signed-in member's own id.
     */
    public String mUserId;
}

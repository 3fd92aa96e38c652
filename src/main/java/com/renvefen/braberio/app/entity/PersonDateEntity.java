package com.renvefen.braberio.app.entity;

/**
 * EventBus event: the profile data changed and the profile screen reloads.
 */
public class PersonDateEntity {
    /**
     * The value is passed along as is; the event itself triggers the reload.
     */
    public int intentType;
}

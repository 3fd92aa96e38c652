/*
 * Event entity that adds a user id to the inherited intent type and object.
 */
package com.renvefen.entity.eventbus;

public class MainEntity extends EventEntity {
    public String mUserId;

    public MainEntity() {
    }

    /**
     * Does not set mUserId.
     */
    public MainEntity(int intentType, Object object) {
        super(intentType, object);

    }
}

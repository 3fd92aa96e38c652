/*
 * Event payload that pairs an int intent type with any object, read through getObjects.
 */
package com.renvefen.entity.eventbus;

import java.util.Objects;

public class EventEntity {
    public int intentType;
    public Object object;

    public EventEntity() {
    }

    /**
     * Both fields are public, so callers may also set them directly without these accessors.
     */
    public EventEntity(int intentType, Object object) {
        this.intentType = intentType;
        this.object = object;
    }

    public int getIntentType() {
        return intentType;
    }

    public void setIntentType(int intentType) {
        this.intentType = intentType;
    }

    public Object getObjects() {
        return object;
    }

    public void setObjects(Objects object) {
        this.object = object;
    }
}

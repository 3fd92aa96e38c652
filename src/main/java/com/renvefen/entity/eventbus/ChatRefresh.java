/*
 * Event payload carrying an int refresh type and an optional attached value.
 */
package com.renvefen.entity.eventbus;

import java.util.Objects;

public class ChatRefresh {
    public ChatRefresh() {
    }

    public ChatRefresh(int refreshType) {
        this.refreshType = refreshType;
    }

    public ChatRefresh(int refreshType, Objects objects) {
        this.refreshType = refreshType;
        this.objects = objects;
    }

    /**
     * Stays 0 when the no-argument constructor is used.
     */
    public int refreshType = 0;
    public Objects objects;
}

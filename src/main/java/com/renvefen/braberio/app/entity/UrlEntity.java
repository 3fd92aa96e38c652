package com.renvefen.braberio.app.entity;

/**
 * EventBus event: the server addresses are resolved (intentType 0).
 */
public class UrlEntity {
    /**
     * 0 means the addresses are resolved; no other value is defined here.
     */
    public int intentType;
}

package com.renvefen.braberio.app.entity;

/**
 * EventBus event: the album changed (intentType 0 added, 1 deleted or edited).
 */
public class AlbumEntity {
    /**
     * Subscribers branch on this value: 0 added, 1 deleted or edited.
     */
    public int intentType;
}

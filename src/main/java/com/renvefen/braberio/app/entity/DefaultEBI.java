package com.renvefen.braberio.app.entity;

/**
 * EventBus event with no data: registration page 0 is done.
 */
public class DefaultEBI {
}

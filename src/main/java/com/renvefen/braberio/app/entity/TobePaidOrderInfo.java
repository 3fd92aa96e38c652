package com.renvefen.braberio.app.entity;

/**
 * How many orders wait to be paid.
 */
public class TobePaidOrderInfo {
    /**
     * Zero means no order waits to be paid.
     */
    public int count;
}

package com.renvefen.braberio.app.entity;

/**
 * Answer to the older registration.
 */
public class RegUserInfo {
    public String userId;
    /**
     * A count kept as text, so parse it before using it as a number.
     */
    public String msgNotReadCount;
}

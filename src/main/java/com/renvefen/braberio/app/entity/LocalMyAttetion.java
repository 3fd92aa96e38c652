package com.renvefen.braberio.app.entity;

/**
 * A member I follow (table LocalMyAttetion; mBelong is my userId).
 */
public class LocalMyAttetion {
    /**
     * The followed member's id; mBelong ties the row to the signed-in member.
     */
    public String mUserId;
    public String mBelong;
}

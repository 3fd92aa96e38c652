package com.renvefen.braberio.app.entity;

import java.io.Serializable;

/**
 * One VIP package a member holds, with its end.
 */
public class PermissionInfo implements Serializable {
    public int vipCode;
    public String startTime;
    /**
     * Start and end are text, so parse them before comparing with the current time.
     */
    public String endTime;
}

package com.renvefen.braberio.app.entity;

import java.io.Serializable;

/**
 * One privilege (role) a member holds.
 */
public class RoleInfo implements Serializable {
    /**
     * One code per role; a member may hold several roles through VipPermissionInfo.roleList.
     */
    public int roleCode;
}

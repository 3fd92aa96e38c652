package com.renvefen.braberio.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The VIP packages and roles a member holds.
 */
public class VipPermissionInfo implements Serializable {
    public String userId;
    public List<PermissionInfo> vipList;
    public List<RoleInfo> roleList;
}

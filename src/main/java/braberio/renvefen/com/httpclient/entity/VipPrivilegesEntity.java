/*
 * Holds two server lists: RoleInfo entries for user roles and PermissionInfo entries for VIP
 * membership.
 */
package braberio.renvefen.com.httpclient.entity;

import com.renvefen.braberio.app.entity.PermissionInfo;
import com.renvefen.braberio.app.entity.RoleInfo;

import java.util.ArrayList;

public class VipPrivilegesEntity {

    public ArrayList<RoleInfo> roleList; // 用户权限
    public ArrayList<PermissionInfo> vipList; // 用户会员信息
}

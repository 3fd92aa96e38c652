package com.renvefen.braberio.vip;

import com.renvefen.braberio.app.entity.RoleInfo;
import com.renvefen.braberio.app.entity.VipPermissionInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.shared.SharedPreferenceUtils;
import com.renvefen.braberio.vip.impl.VipPermissionPresenterImpl;

/**
 * The signed-in member's VIP state, as VipPermissionPresenterImpl stores it: his permission list
 * ("vip_PermissionInfo", stamped with his user id) and the server's VIP flag ("is_vip").
 */
public class VipManager {
    private static VipManager instance;

    /**
     * This is synchronized so two threads cannot make two instances.
     */
    public static synchronized VipManager getInstance() {
        if (instance == null) {
            instance = new VipManager();
        }
        return instance;
    }

    /** Fetches the member's permission list and VIP flag from the server into the store. */
    public void loadStore() {
        new VipPermissionPresenterImpl().requestVipPermission();
    }

    public void clearStore() {
        SharedPreferenceUtils.setObject("vip_PermissionInfo", null);
        // This also clears "chat_PermissionInfo", which this class never reads.
        SharedPreferenceUtils.setBoolean("chat_PermissionInfo", false);
        SharedPreferenceUtils.setBoolean("is_vip", false);
    }

    /** The stored permission list of the signed-in member; null when none is stored for him. */
    public VipPermissionInfo getVipPermissionInfo() {
        VipPermissionInfo info = SharedPreferenceUtils.getObject("vip_PermissionInfo", VipPermissionInfo.class);
        // A list stored for another user, for example before an account switch, counts as none.
        if (info == null || info.userId == null || !info.userId.equals(LoginUserInfo.getUserId())) {
            return null;
        }
        return info;
    }

    public boolean isVip() {
        // Unlike the permission list, this flag is not checked against the user id.
        return SharedPreferenceUtils.getBoolean("is_vip", false);
    }

    public boolean hasRole(int roleCode) {
        VipPermissionInfo info = getVipPermissionInfo();
        if (info != null && info.roleList != null) {
            for (RoleInfo role : info.roleList) {
                if (role.roleCode == roleCode) {
                    return true;
                }
            }
        }
        return false;
    }
}
